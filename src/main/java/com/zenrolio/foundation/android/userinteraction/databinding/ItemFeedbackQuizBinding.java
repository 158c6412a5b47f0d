package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

/** item_feedback_quiz: one checkable answer of the feedback quiz, which is the row itself. */
public final class ItemFeedbackQuizBinding implements ViewBinding {
    public final CheckedTextView issueView;

    private ItemFeedbackQuizBinding(CheckedTextView issueView) {
        this.issueView = issueView;
    }

    @Override
    public CheckedTextView getRoot() {
        return issueView;
    }

    public static ItemFeedbackQuizBinding bind(View view) {
        return new ItemFeedbackQuizBinding((CheckedTextView) view);
    }
}
