package com.zenrolio.foundation.android.userinteraction.feedback;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A stage of the feedback form that has a title (MessageStage, QuizStage).
 */
public abstract class TitledStage implements Parcelable {
    private final int stageTitleRes;

    protected TitledStage(int stageTitleRes, DefaultConstructorMarker marker) {
        this.stageTitleRes = stageTitleRes;
    }

    public int getStageTitleRes() {
        return this.stageTitleRes;
    }
}
