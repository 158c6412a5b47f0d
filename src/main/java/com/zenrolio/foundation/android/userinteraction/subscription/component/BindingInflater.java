/*
 * Adapts the ViewPromotionLastStageBinding lookup to a Kotlin one-argument function: invoke
 * ignores its argument, binds the captured group through a FragmentViewBinder and returns that
 * result.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.view.ViewGroup;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPromotionLastStageBinding;

import bindings.FragmentViewBinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda implements Function1 {
    public final ViewGroup group;

    // Binds the promotion layout to the hosting view group
    @Override
    public final Object invoke(Object obj) {
        return new FragmentViewBinder<>(ViewPromotionLastStageBinding.class).bind(this.group);
    }

    public BindingInflater(ViewGroup viewGroup) {
        // Arity 1 tells the Kotlin Lambda base that this is a Function1, which matches invoke's
        // single parameter.
        super(1);
        this.group = viewGroup;
    }
}
