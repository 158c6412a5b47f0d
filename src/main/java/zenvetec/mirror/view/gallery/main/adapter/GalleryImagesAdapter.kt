/*
 * Shows gallery thumbnails in a RecyclerView from an in-memory list of GalleryImage wrappers,
 * which carry per-item selection, corruption and text-detection flags. Every mutator changes the
 * list first and then sends the matching RecyclerView notification, so positions stay in step with
 * the list. Changes that pass the item as a payload trigger a partial rebind that only refreshes
 * the selector and text label. Full binds load the thumbnail through Coil's imageLoader. Clicks
 * are forwarded as the holder's current adapter position to the optional listener lambdas.
 */
package zenvetec.mirror.view.gallery.main.adapter

import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlin.math.roundToInt
import zenvetec.mirror.view.gallery.Image
import zenvetec.mobile.magnifier.R

class GalleryImagesAdapter : RecyclerView.Adapter<GalleryImagesAdapter.Holder>() {

    /**
     * Read on every bind to decide whether each holder shows its selector, so it must be changed
     * only through enableSelection, which also rebinds the rows.
     */
    private var selectionEnabled = false
    private val galleryImages = mutableListOf<GalleryImage>()

    var onClickListener: ((Int) -> Unit)? = null
    var onLongClickListener: ((Int) -> Boolean)? = null

    /**
     * Rebuilds the list of file names on each call, so every add costs a pass over all items.
     */
    private fun isImageAlreadyAdded(fileName: String): Boolean =
        galleryImages.map { it.image.fileName }.contains(fileName)

    fun addImage(image: GalleryImage, toTop: Boolean = false) {
        // Entries are unique by file name, so a second image with the same name is dropped
        // silently even if its uri differs.
        if (isImageAlreadyAdded(image.image.fileName)) return

        if (toTop) {
            galleryImages.add(0, image)
            notifyItemInserted(0)
        } else {
            galleryImages.add(image)
            notifyItemInserted(galleryImages.lastIndex)
        }
    }

    fun clear() {
        galleryImages.clear()
        notifyDataSetChanged()
    }

    fun enableSelection(isEnabled: Boolean = true) {
        if (selectionEnabled != isEnabled) {
            selectionEnabled = isEnabled

            // Each row is notified with its item as the payload, so only the partial rebind runs
            // and thumbnails are not reloaded. Turning selection off clears every isSelected flag
            // before notifying.
            for ((position, m) in galleryImages.withIndex()) {
                if (!selectionEnabled) {
                    m.isSelected = false
                }
                notifyItemChanged(position, m)
            }
        }
    }

    fun getImagePosition(imageUri: Uri): Int {
        // Returns -1 when no item has this uri.
        return galleryImages.indexOfFirst { it.image.uri == imageUri }
    }

    /**
     * Returns the adapter's own list, so later adds and removals show up in the returned object.
     */
    fun getImages(): List<GalleryImage> = galleryImages

    override fun getItemCount(): Int = galleryImages.size

    override fun getItemViewType(position: Int): Int {
        return if (galleryImages[position].image is Image.Set) PREVIEW_3D_TYPE else PREVIEW_IMAGE_TYPE
    }

    fun getSelectedCount(): Int = galleryImages.count { it.isSelected }

    fun getSelectedImages(): List<GalleryImage> = galleryImages.filter { it.isSelected }

    fun isAnyItemSelected(): Boolean = getSelectedCount() != 0

    /**
     * Overloads the framework's notifyItemRemoved(Int) and removes the entry as well as notifying.
     * An unknown uri does nothing.
     */
    fun notifyItemRemoved(imageUri: Uri) {
        val pos = getImagePosition(imageUri)
        if (pos != -1) {
            galleryImages.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    fun notifyItemsChanged(imageUris: List<Uri>) = imageUris.forEach {
        // No payload is passed here, so these rows get a full rebind that reloads the image.
        notifyItemChanged(getImagePosition(it))
    }

    fun notifyItemsRemoved(imageUri: List<Uri>) = imageUri.forEach {
        notifyItemRemoved(it)
    }

    fun onDetectText(position: Int, detected: Boolean) {
        galleryImages[position].isTextDetected = detected
        notifyItemChanged(position, galleryImages[position])
    }

    /**
     * Toggles the flag rather than setting it, so two calls leave the item unselected again.
     */
    fun select(position: Int) {
        galleryImages[position].isSelected = !galleryImages[position].isSelected
        notifyItemChanged(position, galleryImages[position])
    }

    fun updateImageCorruption(imageUri: Uri) {
        val image = galleryImages.firstOrNull { it.image.uri == imageUri } ?: return
        image.isImageCorrupted = true
        // No payload is passed, so the full bind runs and switches the row to the damaged-preview
        // drawable.
        notifyItemChanged(galleryImages.indexOf(image))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // Both view types use the same layout, so viewType is ignored here.
        val view = checkNotNull(inflater.inflate(R.layout.item_gallery, parent, false))
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // Runs before either bind path. enableSelectionMode resets the icon to off, and the
        // selectItem call that follows restores the real state.
        if (selectionEnabled) {
            holder.enableSelectionMode()
        } else {
            holder.disableSelectionMode()
        }

        // An empty payload list means a full rebind, which goes through the two-argument
        // onBindViewHolder. Otherwise only the first payload is read as a GalleryImage.
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (selectionEnabled) {
                holder.selectItem((payloads[0] as GalleryImage).isSelected)
            }
        }
        holder.textLabelEnabled(galleryImages[position].isTextDetected)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val galleryImage = galleryImages[position]
        if (getItemViewType(position) == PREVIEW_3D_TYPE) {
            holder.bindImageSet(galleryImage)
        } else {
            holder.bindImage(galleryImage)
        }
        // The listeners read bindingAdapterPosition at click time, so a row moved by a later
        // insert at the top still reports its current index.
        holder.itemView.setOnClickListener { handleItemClick(holder, it) }
        holder.itemView.setOnLongClickListener { view -> handleItemLongClick(holder, view) }
    }

    private fun handleItemClick(holder: Holder, view: View) {
        if (isPositionExists(holder)) {
            onClickListener?.invoke(holder.bindingAdapterPosition)
        }
    }

    private fun handleItemLongClick(holder: Holder, view: View): Boolean {
        return if (isPositionExists(holder)) {
            // Returns false when no long-click listener is set, so the event is not consumed.
            onLongClickListener?.invoke(holder.bindingAdapterPosition) ?: false
        } else {
            false
        }
    }

    /**
     * NO_POSITION happens, for example, while a removed row is still animating out. Clicks on such
     * rows are ignored.
     */
    private fun isPositionExists(holder: Holder) = holder.bindingAdapterPosition != RecyclerView.NO_POSITION


    open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions throw at creation if item_gallery lacks any of these ids.
         */
        var photoImageView: ImageView = itemView.findViewById<ImageView>(R.id.photo_image)!!
        var label3dImageView: ImageView = itemView.findViewById<ImageView>(R.id.label3d_image)!!
        var labelTextImageView: ImageView = itemView.findViewById<ImageView>(R.id.label_text_detection_image)!!
        var checkImageView: ImageView = itemView.findViewById<ImageView>(R.id.selector)!!


        fun bindImage(galleryImage: GalleryImage) = galleryImage.run {
            if (isImageCorrupted) {
                val options = ImageRequest.Builder(photoImageView.context)
                    .data(R.drawable.ic_damaged_preview)
                    .target(photoImageView)
                    .crossfade(true)

                // This converts 34 dp to pixels with the system display density, e.g. 34 × 2.0 =
                // 68 px, applied to the left and right so the damaged icon sits inset.
                val padding =
                    (34 * Resources.getSystem().displayMetrics.density).roundToInt()

                photoImageView.setPadding(
                    padding,
                    photoImageView.paddingTop,
                    padding,
                    photoImageView.paddingBottom
                )
                photoImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                photoImageView.context.imageLoader.enqueue(options.build())
            } else {
                // The disk cache is disabled for real images, so every bind reads the uri again.
                val options = ImageRequest.Builder(photoImageView.context)
                    .data(image.uri)
                    .target(photoImageView)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .crossfade(true)

                // This resets the side padding and scale type that the corrupted branch may have
                // left on a recycled holder.
                photoImageView.setPadding(
                    0,
                    photoImageView.paddingTop,
                    0,
                    photoImageView.paddingBottom
                )
                photoImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                photoImageView.context.imageLoader.enqueue(options.build())
            }
            selectItem(isSelected)
            textLabelEnabled(isTextDetected)
        }

        fun bindImageSet(galleryImage: GalleryImage) = galleryImage.run {
            // This mirrors set previews horizontally. Plain image binds do not change scaleX.
            photoImageView.scaleX = -1f

            if (image is Image.Set) {
                val fileName = image.fileName
                // For example, "photom.jpg" on API 29 gives a rotation of 90, "photo.jpg" on API
                // 29 gives 0, and any uncorrupted name on API 28 gives 90.
                val isThreeDImage = fileName.endsWith("m.jpg")
                val isRotationNotRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && !isThreeDImage

                // Set previews are turned by 90 degrees unless the image is corrupted
                // or the device is on Q+ and the file lacks the "m.jpg" suffix
                photoImageView.rotation =
                    if (isRotationNotRequired || isImageCorrupted) 0f else 90f
            }

            // bindImage then loads the thumbnail and restores the selector and text label.
            bindImage(galleryImage)

            label3dImageView.visibility = View.VISIBLE
        }

        fun disableSelectionMode() {
            checkImageView.visibility = View.GONE
        }

        fun enableSelectionMode() {
            checkImageView.setImageResource(R.drawable.ic_radio_off)
            checkImageView.visibility = View.VISIBLE
        }

        fun selectItem(isSelected: Boolean) {
            checkImageView.setImageResource(
                if (isSelected) R.drawable.ic_radio_on else R.drawable.ic_radio_off
            )
        }

        fun textLabelEnabled(isEnabled: Boolean) {
            labelTextImageView.isVisible = isEnabled
        }
    }

    /**
     * Because this is a data class, equality compares the image and all three flags. The flags are
     * mutable, so the adapter changes them in place and then notifies.
     */
    data class GalleryImage(
        val image: Image,
        var isSelected: Boolean = false,
        var isImageCorrupted: Boolean = false,
        var isTextDetected: Boolean = false
    )

    companion object {
        /**
         * getItemViewType returns this for Image.Set entries, and onBindViewHolder then calls
         * bindImageSet instead of bindImage.
         */
        const val PREVIEW_3D_TYPE = 0
        const val PREVIEW_IMAGE_TYPE = 1
    }
}
