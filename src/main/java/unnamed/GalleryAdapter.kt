/*
 * Shows gallery items in a grid with two view types: image cells inflated from item_gallery, and
 * ad cells that are bare FrameLayouts. Binding an image loads its picture through Coil and sets
 * its selection marker; binding an ad puts a fresh view of the native ad into the frame. Diff lets
 * list updates rebind only the cells that changed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.zenrolio.zenvetec.feature.gallery.internal.item.GalleryItem
import com.zenrolio.zenvetec.feature.gallery.internal.item.ImageItem
import com.zenrolio.zenvetec.feature.gallery.internal.item.SelectionState
import zenvetec.mobile.magnifier.R

/** The gallery grid (item_gallery); a click hands the cell's position to [onItemClick]. The ad cell shows the native ad. */
class GalleryAdapter(private val onItemClick: (Int) -> Unit) :
    ListAdapter<GalleryItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * Type 0 is an image; any other item, such as an AdItem, gets type 1 and so a FrameLayout
     * cell.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is ImageItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false)
        else FrameLayout(parent.context)
        // A plain holder is enough because binding looks its views up each time.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ad = getItem(position) as? AdItem
        if (ad != null) {
            // The native ad's view fills the ad cell.
            (holder.itemView as FrameLayout).apply { removeAllViews(); addView(ad.ad.createView(context)) }
            return
        }
        // Items that are neither ads nor images stay unbound.
        val item = getItem(position) as? ImageItem ?: return
        val photo = holder.itemView.findViewById<ImageView>(R.id.photo_image)!!
        // A default item shows the damaged-preview drawable instead of its uri.
        val request = ImageRequest.Builder(photo.context)
            .data(if (item.isDefault) R.drawable.ic_damaged_preview else item.image.uri)
            .target(photo)
            .build()
        photo.context.imageLoader.enqueue(request)
        val selector = holder.itemView.findViewById<ImageView>(R.id.selector)!!
        // The marker shows only during an active selection; its radio icon is on when the
        // selection state is edited.
        selector.visibility = if (item.selectionState is SelectionState.Active) View.VISIBLE else View.GONE
        selector.setImageResource(if (item.selectionState.isEdited) R.drawable.ic_radio_on else R.drawable.ic_radio_off)
        // The position is read when the click happens, since items can move after binding;
        // NO_POSITION, as during removal, drops the click.
        holder.itemView.setOnClickListener {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick(holder.bindingAdapterPosition)
        }
    }

    private object Diff : DiffUtil.ItemCallback<GalleryItem>() {
        /**
         * Two images with the same uri count as the same item, so a changed selection rebinds that
         * cell in place instead of moving it.
         */
        override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem) =
            oldItem == newItem || (oldItem is ImageItem && newItem is ImageItem && oldItem.image.uri == newItem.image.uri)

        /**
         * The selection states must be the same object, so a new state instance rebinds the cell
         * even when it is equal; for non-image items both sides are null and match.
         */
        override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem) =
            oldItem == newItem && (oldItem as? ImageItem)?.selectionState === (newItem as? ImageItem)?.selectionState
    }
}
