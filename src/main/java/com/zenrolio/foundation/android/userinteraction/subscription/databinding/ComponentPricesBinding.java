package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the prices component (the lost binding, written from PricesAnimator, which reads only
 * its root).
 */
public final class ComponentPricesBinding implements ViewBinding {
    private final View root;

    public ComponentPricesBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
