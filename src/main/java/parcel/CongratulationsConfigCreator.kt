/*
 * Rebuilds a CongratulationsConfig from a parcel.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsConfig

/**
 * Reads a CongratulationsConfig back in the order its writeToParcel writes the fields.
 */
class CongratulationsConfigCreator : Parcelable.Creator<CongratulationsConfig> {
    /**
     * The read order must match the writer's order exactly, or every later field shifts. The order
     * is four ints, then a string list, where a missing list becomes empty, then five booleans,
     * each stored as an int that counts as true when non-zero.
     */
    override fun createFromParcel(parcel: Parcel): CongratulationsConfig = CongratulationsConfig(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList() ?: emptyList(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<CongratulationsConfig?> = arrayOfNulls(size)
}
