/*
 * A parcelable feedback stage that holds a title resource id and a list of quiz text resource ids.
 * writeToParcel writes the title, then the list length, then each id. Creator reads them back in
 * that same order to build a new QuizStage. equals, hashCode and toString all compare or print the
 * same two fields.
 */
package com.zenrolio.foundation.android.userinteraction.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class QuizStage extends TitledStage {

    public static final Parcelable.Creator CREATOR = new Creator();
    private final int stageTitleRes;
    private List<Integer> quizTextItemsRes;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            int stageTitleRes = parcel.readInt();
            int size = parcel.readInt();
            // The list is presized to the count just read. The loop below counts it down, so a
            // count of 0 yields an empty list rather than null.
            ArrayList<Integer> list = new ArrayList<>(size);
            // Each pass reads one int and boxes it, so the element order matches the order
            // writeToParcel used.
            for (; size != 0; size--) {
                list.add(Integer.valueOf(parcel.readInt()));
            }
            return new QuizStage(stageTitleRes, list);
        }

        @Override
        public final Object[] newArray(int i) {
            return new QuizStage[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QuizStage) {
                QuizStage quizStage = (QuizStage) obj;
                // Intrinsics.areEqual compares the lists by equals and treats two null lists as
                // equal.
                if (getStageTitleRes() == quizStage.getStageTitleRes() && Intrinsics.areEqual(this.quizTextItemsRes, quizStage.quizTextItemsRes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int getStageTitleRes() {
        return this.stageTitleRes;
    }

    @Override
    public int hashCode() {
        // The usual 31-based combine: for a title id of 5 and a null list, the result is 5 * 31 +
        // 0 = 155.
        int stageTitleRes = Integer.hashCode(getStageTitleRes()) * 31;
        List list = this.quizTextItemsRes;
        return stageTitleRes + ((list != null) ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("QuizStage(stageTitleRes=");
        stringBuilder.append(getStageTitleRes());
        stringBuilder.append(", quizTextItemsRes=");
        stringBuilder.append(this.quizTextItemsRes);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.stageTitleRes);
        Collection collection = this.quizTextItemsRes;
        // The length goes before the elements because Creator needs it to know how many ints to
        // read. This expects a non-null list.
        parcel.writeInt(collection.size());
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Elements are unboxed through Number, so each stored Integer is written as a plain
            // int.
            parcel.writeInt(((Number) it.next()).intValue());
        }
    }

    public final List<Integer> getQuizTextItemsRes() {
        return this.quizTextItemsRes;
    }

    public QuizStage(int i, List<Integer> list) {
        super(i, null);
        this.stageTitleRes = i;
        this.quizTextItemsRes = list;
    }
}
