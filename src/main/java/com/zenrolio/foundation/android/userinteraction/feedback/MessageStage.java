/*
 * A parcelable feedback stage that holds two int resource ids, a title and a message. It hands the
 * title to the TitledStage base with a null second argument. writeToParcel and Creator move both
 * ids through a Parcel.
 */
package com.zenrolio.foundation.android.userinteraction.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageStage extends TitledStage {

    public static final Parcelable.Creator CREATOR = new Creator();
    private final int stageTitleRes;
    private int messageRes;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The two reads must follow writeToParcel's order, title first and then message, or
            // the ids come back swapped.
            return new MessageStage(parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int i) {
            return new MessageStage[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStageTitleRes() {
        return this.stageTitleRes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.stageTitleRes);
        parcel.writeInt(this.messageRes);
    }

    // Default-argument constructor: bit 2 of the mask means messageRes was omitted.
    public MessageStage(int stageTitleRes, int messageRes, int mask, DefaultConstructorMarker marker) {
        this(stageTitleRes, (mask & 2) != 0 ? 0 : messageRes);
    }

    public final int getMessageRes() {
        return this.messageRes;
    }

    /**
     * The title id is stored both here and in the base, so getStageTitleRes reads the local copy.
     */
    public MessageStage(int i, int i2) {
        super(i, null);
        this.stageTitleRes = i;
        this.messageRes = i2;
    }
}
