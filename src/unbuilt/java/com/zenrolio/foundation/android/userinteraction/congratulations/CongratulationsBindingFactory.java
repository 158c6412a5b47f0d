package com.zenrolio.foundation.android.userinteraction.congratulations;

import androidx.recyclerview.widget.RecyclerView;

import binder.ViewHolderBinder;

import com.zenrolio.foundation.android.userinteraction.congratulations.databinding.ItemCongratulationsFeatureBinding;

import jm.l_2;

import km.m_2;
import km.n_2;

/**
 * Binds ItemCongratulationsFeatureBinding to the holder captured at construction. The invoke
 * argument is cast and null-checked but otherwise unused.
 */
public final class CongratulationsBindingFactory extends n_2 implements l_2 {
    public final RecyclerView.ViewHolder $this_viewBinding;

    public CongratulationsBindingFactory(RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.$this_viewBinding = viewHolder;
    }

    @Override
    public Object invoke(Object viewHolder) {
        m_2.f((RecyclerView.ViewHolder) viewHolder, "it");
        return new ViewHolderBinder<>(ItemCongratulationsFeatureBinding.class).bind(this.$this_viewBinding);
    }
}
