package com.zenrolio.zenvetec.feature.gallery.internal.item

import zenvetec.mirror.entity.Image

/** One cell of the gallery grid: a saved image (ImageItem) or the native-ad slot (unnamed.AdItem). */
interface GalleryItem

/** A saved image; isDefault marks a missing file shown as damaged, isDisabled one that can't be opened. */
data class ImageItem(
    val image: Image,
    val isDefault: Boolean = false,
    val isDisabled: Boolean = false,
    val selectionState: SelectionState = SelectionState.Inactive,
) : GalleryItem

/** Whether the cell shows its check mark (selection modes) and whether it is checked (isEdited). */
sealed class SelectionState(val isEdited: Boolean) {
    object Inactive : SelectionState(false)

    class Active(isEdited: Boolean) : SelectionState(isEdited)
}
