package zenvetec.mirror.view.gallery.preview.pager

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.imageLoader
import coil.request.ImageRequest

/**
 * The gallery's full-screen preview (the first commit's activity is missing; ImportImageFragment
 * names it and its extras): a pager over INTENT_EXTRA_IMAGES, opened at INTENT_EXTRA_POSITION.
 */
class GalleryPreviewActivity : AppCompatActivity() {

    lateinit var pager: ViewPager2
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images = IntentCompat.getParcelableArrayListExtra(intent, INTENT_EXTRA_IMAGES, Uri::class.java).orEmpty()
        pager = ViewPager2(this)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = images.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val view = holder.itemView as ImageView
                view.context.imageLoader.enqueue(ImageRequest.Builder(view.context).data(images[position]).target(view).build())
            }
        }
        setContentView(pager)
        pager.setCurrentItem(intent.getIntExtra(INTENT_EXTRA_POSITION, 0), false)
    }

    companion object {
        const val INTENT_EXTRA_IMAGES = "INTENT_EXTRA_IMAGES"
        const val INTENT_EXTRA_POSITION = "INTENT_EXTRA_POSITION"
    }
}
