/*
 * Command value that carries a list of images to delete; two instances are equal, and hash alike,
 * exactly when their image lists are equal.
 */
package unnamed

import com.zenrolio.mirror.commons.ui.base.Command
import zenvetec.mirror.entity.Image

internal class DeleteImages(val images: List<Image>) : Command {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteImages) return false
        if (images != other.images) return false
        return true
    }

    override fun hashCode(): Int {
        return images.hashCode()
    }

    override fun toString(): String {
        return "Delete(images=$images)"
    }

}
