/*
 * Defines the two kinds of gallery entries, single images and sets, which travel between screens
 * as Parcelables and carry a Uri, a file name and a changeable corruption flag. Each kind writes
 * its fields to a Parcel in the order uri, flag, name, and its Parcel constructor reads them back
 * in that same order, so the two sides must change together. markCorrupted only ever sets the flag
 * to true.
 */
package zenvetec.mirror.view.gallery

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

interface Image : Parcelable {
    val uri: Uri
    val fileName: String
    val isCorrupted: Boolean

    fun markCorrupted()

    /**
     * Because isCorrupted is a primary constructor property of a data class, it takes part in
     * equals and hashCode, so marking an image corrupted changes its equality with copies made
     * earlier.
     */
    data class Single(
        override val uri: Uri,
        override var isCorrupted: Boolean = false,
        override val fileName: String
    ) : Image {
        // Reads fields in the order writeToParcel wrote them, and the !! calls throw if the Uri or
        // file name comes back null.
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Uri>(Single::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun markCorrupted() {
            isCorrupted = true
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(uri, flags)
            // The Boolean is written as an Int, 1 for true and 0 for false, and reading treats any
            // nonzero value as true.
            parcel.writeInt(if (isCorrupted) 1 else 0)
            parcel.writeString(fileName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Single> = object : Parcelable.Creator<Single> {
                override fun createFromParcel(parcel: Parcel): Single {
                    return Single(parcel)
                }

                override fun newArray(size: Int): Array<Single?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Set(
        override val uri: Uri,
        override var isCorrupted: Boolean = false,
        override val fileName: String
    ) : Image {
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Uri>(Set::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun markCorrupted() {
            isCorrupted = true
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(uri, flags)
            parcel.writeInt(if (isCorrupted) 1 else 0)
            parcel.writeString(fileName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Set> = object : Parcelable.Creator<Set> {
                override fun createFromParcel(parcel: Parcel): Set {
                    return Set(parcel)
                }

                override fun newArray(size: Int): Array<Set?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
