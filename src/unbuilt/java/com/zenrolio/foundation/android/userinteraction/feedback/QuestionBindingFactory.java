package com.zenrolio.foundation.android.userinteraction.feedback;

import androidx.recyclerview.widget.RecyclerView;

import binder.ViewHolderBinder;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import jm.l_2;

import km.m_2;
import km.n_2;

/**
 * Binds ItemFeedbackQuizBinding to the holder captured at construction. The invoke argument is
 * only cast and null-checked.
 */
public final class QuestionBindingFactory extends n_2 implements l_2 {
    public final RecyclerView.ViewHolder $this_viewBinding;

    public QuestionBindingFactory(RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.$this_viewBinding = viewHolder;
    }

    @Override
    public Object invoke(Object viewHolder) {
        m_2.f((RecyclerView.ViewHolder) viewHolder, "it");
        return new ViewHolderBinder<>(ItemFeedbackQuizBinding.class).bind(this.$this_viewBinding);
    }
}
