/*
 * Holds the string resources, style and switches for a congratulations screen and writes them into
 * a Parcel so the config can pass between Android components. writeToParcel writes four ints, a
 * string list, then five booleans as ints, and CongratulationsConfigCreator has to read them back
 * in that same order.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import parcel.CongratulationsConfigCreator

data class CongratulationsConfig(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @StringRes val buttonTextResId: Int,
    val styleResId: Int,
    val featuresList: List<String>,
    val isConfettiEnabled: Boolean,
    val isCloseButtonEnabled: Boolean,
    val isDarkTheme: Boolean,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean,
) : Parcelable {

    /**
     * Returning 0 marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(titleResId)
        out.writeInt(descriptionResId)
        out.writeInt(buttonTextResId)
        out.writeInt(styleResId)
        out.writeStringList(featuresList)
        // Each boolean is stored as an int, 1 for true and 0 for false, so the reader must turn
        // nonzero back into true.
        out.writeInt(if (isConfettiEnabled) 1 else 0)
        out.writeInt(if (isCloseButtonEnabled) 1 else 0)
        out.writeInt(if (isDarkTheme) 1 else 0)
        out.writeInt(if (isVibrationEnabled) 1 else 0)
        out.writeInt(if (isSoundEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CongratulationsConfig> = CongratulationsConfigCreator()
    }
}
