package zenvetec.mirror.view.gallery.preview.pager

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.viewpager.widget.ViewPager
import zenvetec.mirror.view.gallery.Image
import zenvetec.mirror.view.gallery.ImageViewerActivity
import zenvetec.mobile.magnifier.R

/**
 * The gallery's full-screen preview (the first commit's activity is missing; ImportImageFragment
 * names it and its extras): the image viewer's pager of pages over INTENT_EXTRA_IMAGES, opened at
 * INTENT_EXTRA_POSITION, with its rotate button and its share/delete menu. The gallery passes
 * plain uris, which become the viewer's images here.
 */
class GalleryPreviewActivity : ImageViewerActivity() {

    val pager: ViewPager get() = findViewById<ViewPager>(R.id.full_image_viewer)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        val items = IntentCompat.getParcelableArrayListExtra(intent, INTENT_EXTRA_IMAGES, Parcelable::class.java).orEmpty()
        intent.putParcelableArrayListExtra(
            INTENT_EXTRA_IMAGES,
            ArrayList<Image>(items.map { if (it is Uri) Image.Single(it, fileName = it.lastPathSegment.orEmpty()) else it as Image })
        )
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val INTENT_EXTRA_IMAGES = "INTENT_EXTRA_IMAGES"
        const val INTENT_EXTRA_POSITION = "INTENT_EXTRA_POSITION"
    }
}
