package unnamed

import zenvetec.mirror.entity.Image

/*
 * Written from their one caller, MultiActionFunction's image-save callback (kind 2), which no
 * first-commit file declares: the listener of a save, whose [ImageSaveListener.owner] lists the
 * images saved.
 */

/** A save of an image; the callback reads nothing of it. */
class SaveImageRequest

class ImageSaveListener(val owner: ImageGalleryHost)

/** What lists the images saved (the callback adds each one). */
interface ImageGalleryHost {
    val savedImages: MutableList<Image>
}
