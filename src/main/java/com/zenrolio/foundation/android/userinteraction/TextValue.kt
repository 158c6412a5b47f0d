package com.zenrolio.foundation.android.userinteraction

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A text of the interaction screens, given as a string resource. Parcelable, as the paywall's config carries texts in an Intent. */
sealed class TextValue : Parcelable {
    abstract fun resolve(context: Context): CharSequence

    @Parcelize
    class Res(val id: Int) : TextValue() {
        override fun resolve(context: Context): CharSequence = context.getText(id)
    }

    /** A string resource with format arguments. */
    class Formatted(val id: Int, vararg val args: Any) : TextValue() {
        override fun resolve(context: Context): CharSequence = context.getString(id, *args)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeArray(args)
        }

        companion object CREATOR : Parcelable.Creator<Formatted> {
            override fun createFromParcel(source: Parcel): Formatted =
                Formatted(source.readInt(), *source.readArray(Formatted::class.java.classLoader).orEmpty().filterNotNull().toTypedArray())

            override fun newArray(size: Int): Array<Formatted?> = arrayOfNulls(size)
        }
    }

    /** A text given as it is. */
    @Parcelize
    class Raw(val text: CharSequence) : TextValue() {
        override fun resolve(context: Context): CharSequence = text
    }
}
