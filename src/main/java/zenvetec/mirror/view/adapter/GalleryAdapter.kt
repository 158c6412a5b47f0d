/*
 * Shows gallery pictures in a RecyclerView grid, with an optional selection mode. Items are kept
 * in an in-memory list of GalleryImage wrappers, each carrying selection and corruption flags.
 * Add, remove, toggle and corruption updates change that list and then issue targeted notify
 * calls. Toggle calls pass the changed item as a payload so that only the check icon is redrawn.
 * Full binds go to Holder, which loads the picture with Coil and picks between a plain layout and
 * a mirrored, possibly rotated 3D layout from the view type.
 */
package zenvetec.mirror.view.adapter

import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import zenvetec.mirror.view.gallery.Image
import zenvetec.mobile.magnifier.R

class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.Holder>() {

    companion object {
        const val PREVIEW_3D_TYPE = 0
        const val PREVIEW_IMAGE_TYPE = 1
    }

    /**
     * Backing list; adapter positions are indexes into it, so every change to it is followed by a
     * matching notify call.
     */
    private val galleryImages = mutableListOf<GalleryImage>()

    var onClickListener: ((position: Int) -> Unit)? = null
    var onLongClickListener: ((position: Int) -> Boolean)? = null

    /**
     * Read in each bind to show or hide the check icon; change it only through enableSelection so
     * visible rows are refreshed.
     */
    private var selectionEnabled: Boolean = false

    private fun getImagePosition(uri: Uri): Int {
        return galleryImages.indexOfFirst { it.image.uri == uri }
    }

    private fun isPositionExists(holder: Holder): Boolean {
        return holder.bindingAdapterPosition != RecyclerView.NO_POSITION
    }

    fun addImage(image: GalleryImage) {
        val imageFileName = image.image.fileName
        // Duplicates are detected by file name, not URI, so a second image with the same name is
        // silently ignored.
        if (isImageAlreadyAdded(imageFileName)) {
            return
        }
        galleryImages.add(image)
        // The new item was appended, so its position is the new last index.
        notifyItemInserted(itemCount - 1)
    }

    private fun isImageAlreadyAdded(fileName: String): Boolean {
        return galleryImages.map { it.image.fileName }.contains(fileName)
    }

    fun clear() {
        galleryImages.clear()
        notifyDataSetChanged()
    }

    fun enableSelection(selectionEnabled: Boolean = true) {
        // Does nothing when the mode is unchanged; otherwise every row is refreshed, and leaving
        // selection mode also clears every selection flag.
        if (this.selectionEnabled != selectionEnabled) {
            this.selectionEnabled = selectionEnabled
            galleryImages.forEachIndexed { index, image ->
                if (!this.selectionEnabled) {
                    image.isSelected = false
                }
                // Passing the item as a payload routes this to the partial bind, which updates
                // only the selector.
                notifyItemChanged(index, image)
            }
        }
    }

    /**
     * Returns the backing list itself, so it reflects later adds and removals.
     */
    fun getImages(): List<GalleryImage> {
        return galleryImages
    }

    override fun getItemCount(): Int {
        return galleryImages.size
    }

    override fun getItemViewType(position: Int): Int {
        // Image.Set entries get the 3D preview type; everything else is a plain image.
        return if (galleryImages[position].image is Image.Set) PREVIEW_3D_TYPE else PREVIEW_IMAGE_TYPE
    }

    fun getSelectedCount(): Int {
        return galleryImages.count { it.isSelected }
    }

    fun getSelectedImages(): List<GalleryImage> {
        return galleryImages.filter { it.isSelected }
    }

    fun notifyItemRemoved(imageUri: Uri) {
        val imagePosition = getImagePosition(imageUri)
        // An unknown URI gives -1 from indexOfFirst and leaves the list untouched.
        if (imagePosition != -1) {
            galleryImages.removeAt(imagePosition)
            notifyItemRemoved(imagePosition)
        }
    }

    fun notifyItemsChanged(imageUris: List<Uri>) {
        imageUris.forEach { uri ->
            notifyItemChanged(getImagePosition(uri))
        }
    }

    fun notifyItemsRemoved(imageUri: List<Uri>) {
        imageUri.forEach { uri -> notifyItemRemoved(uri) }
    }

    /**
     * Flips the flag of the item at this index, which must be valid, and redraws only its check
     * icon through the payload path.
     */
    fun select(itemPosition: Int) {
        galleryImages[itemPosition].apply {
            isSelected = !isSelected
            notifyItemChanged(itemPosition, this)
        }
    }

    fun updateImageCorruption(imageUri: Uri) {
        galleryImages.find { it.image.uri == imageUri }?.let {
            it.isImageCorrupted = true
            // No payload is passed, so the row is fully rebound and bindImage switches to the
            // damaged placeholder.
            notifyItemChanged(galleryImages.indexOf(it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = checkNotNull(inflater.inflate(R.layout.gallery_item_mr, parent, false))
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        if (selectionEnabled) {
            holder.enableSelectionMode()
        } else {
            holder.disableSelectionMode()
        }

        // Without payloads, super falls through to the two-argument overload for a full bind. With
        // a payload while selection is off, only the hide step above runs.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (selectionEnabled) {
            (payloads[0] as GalleryImage).let {
                holder.selectItem(selected = it.isSelected)
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val galleryImage = galleryImages[position]

        if (getItemViewType(position) == PREVIEW_3D_TYPE) {
            holder.bindImageSet(galleryImage)
        } else {
            holder.bindImage(galleryImage)
        }

        // The position is read when the click happens rather than captured at bind time, so it
        // stays correct after earlier rows are removed. Clicks during a pending layout, which
        // report NO_POSITION, are dropped.
        holder.itemView.setOnClickListener {
            if (isPositionExists(holder)) {
                onClickListener?.invoke(holder.bindingAdapterPosition)
            }
        }

        holder.itemView.setOnLongClickListener {
            if (isPositionExists(holder)) {
                // With no long-click listener set, the event is reported as not consumed.
                onLongClickListener?.invoke(holder.bindingAdapterPosition) ?: false
            } else {
                false
            }
        }
    }

    /**
     * Wraps an Image with mutable UI state; equality covers all three fields.
     */
    data class GalleryImage(val image: Image, var isSelected: Boolean = false, var isImageCorrupted: Boolean = false)

    open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes construction fail fast if the inflated layout lacks this view.
         */
        var photoImageView: ImageView = itemView.findViewById<ImageView>(R.id.photo_image)!!
        var label3dImageView: ImageView = itemView.findViewById<ImageView>(R.id.label3d_image)!!
        var checkImageView: ImageView = itemView.findViewById<ImageView>(R.id.selector)!!

        /**
         * Resolved on first use and then reused for the lifetime of this holder.
         */
        private val horizontalPadding by lazy {
            itemView.context.resources.getDimensionPixelOffset(R.dimen.gallery_corrupted_item_horizontal_padding)
        }

        fun bindImage(galleryImage: GalleryImage) {
            // Padding and scale type are set on both branches, so a reused view never keeps the
            // other branch's layout.
            if (galleryImage.isImageCorrupted) {
                val imageLoader = Coil.imageLoader(photoImageView.context)
                val request = ImageRequest.Builder(photoImageView.context)
                    .data(R.drawable.ic_damaged_preview)
                    .target(photoImageView)
                    .crossfade(true)
                photoImageView.setPadding(
                    horizontalPadding,
                    photoImageView.paddingTop,
                    horizontalPadding,
                    photoImageView.paddingBottom
                )
                photoImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageLoader.enqueue(request.build())
            } else {
                val imageLoader = Coil.imageLoader(photoImageView.context)
                val request = ImageRequest.Builder(photoImageView.context)
                    .data(galleryImage.image.uri)
                    .target(photoImageView)
                    .crossfade(true)
                photoImageView.setPadding(0, photoImageView.paddingTop, 0, photoImageView.paddingBottom)
                photoImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageLoader.enqueue(request.build())
            }

            selectItem(galleryImage.isSelected)
        }

        fun bindImageSet(galleryImage: GalleryImage) {
            // Mirrors the preview horizontally.
            photoImageView.scaleX = -1f
            if (galleryImage.image is Image.Set) {
                // Rotation is 0 when the preview was reversed or is corrupted, else 90. For
                // example, on API 28 "a.jpg" gets 90; on API 29 "a.jpg" gets 0 and "am.jpg" gets
                // 90.
                val previewWasReversed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    !galleryImage.image.fileName.endsWith("m.jpg")

                photoImageView.rotation = if (previewWasReversed || galleryImage.isImageCorrupted) {
                    0f
                } else {
                    90f
                }
            }

            bindImage(galleryImage)
            label3dImageView.visibility = View.VISIBLE
        }

        fun disableSelectionMode() {
            checkImageView.visibility = View.GONE
        }

        fun enableSelectionMode() {
            // Entering selection mode always shows the "off" icon first; a later selectItem call
            // sets the real state.
            checkImageView.setImageResource(R.drawable.ic_radio_off)
            checkImageView.visibility = View.VISIBLE
        }

        fun selectItem(selected: Boolean) {
            checkImageView.setImageResource(if (selected) R.drawable.ic_radio_on else R.drawable.ic_radio_off)
        }
    }
}
