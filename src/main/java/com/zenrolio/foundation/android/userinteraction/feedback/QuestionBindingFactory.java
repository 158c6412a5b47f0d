/*
 * A one-argument function that creates an `ItemFeedbackQuizBinding` for the item view of the view
 * holder given at construction. The `invoke` argument is only null-checked; the captured holder's
 * view is always the one bound.
 */
package com.zenrolio.foundation.android.userinteraction.feedback;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import runtime.Checks;

public final class QuestionBindingFactory extends Lambda implements Function1 {
    /**
     * The holder whose `itemView` is bound.
     */
    public final RecyclerView.ViewHolder $this_viewBinding;

    public QuestionBindingFactory(RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.$this_viewBinding = viewHolder;
    }

    @Override
    public Object invoke(Object viewHolder) {
        Checks.checkParameterNotNull((RecyclerView.ViewHolder) viewHolder, "it");
        // Each call creates a new binding, so the caller keeps the first one it gets.
        return ItemFeedbackQuizBinding.bind(this.$this_viewBinding.itemView);
    }
}
