/*
 * Parcelable picture reference in two variants, Single and Set, each carrying a uri, a file name
 * and a corruption flag.
 */
package zenvetec.mirror.entity

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface Image : Parcelable {
    val fileName: String
    val uri: Uri
    val isCorrupted: Boolean
    fun markCorrupted()

    @Parcelize
    data class Single(
        override val uri: Uri,
        override var isCorrupted: Boolean = false,
        override val fileName: String
    ) : Image {
        // Mutates this instance in place; data-class copies made earlier keep the old flag.
        override fun markCorrupted() { isCorrupted = true }
    }

    @Parcelize
    data class Set(
        override val uri: Uri,
        override var isCorrupted: Boolean = false,
        override val fileName: String
    ) : Image {
        override fun markCorrupted() { isCorrupted = true }
    }
}
