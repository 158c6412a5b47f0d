package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Restores only an empty state. The stored super state must be null, and anything else throws.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        if (parcel.readParcelable((ClassLoader) null) == null) {
            return AbsSavedState.EMPTY_STATE;
        }
        AppDialogHandler.throwIllegalState("superState must be null");
        // Unreachable, because the call above always throws.
        return null;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AbsSavedState[i];
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        if (parcel.readParcelable(classLoader) == null) {
            return AbsSavedState.EMPTY_STATE;
        }
        AppDialogHandler.throwIllegalState("superState must be null");
        return null;
    }
}
