package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the user reviews carousel (the lost binding, written from
 * GestureExclusionLayoutListener, which reads its reviews pager).
 */
public final class ViewUserReviewsBinding implements ViewBinding {
    private final View root;

    public final ViewPager2 pager;

    public ViewUserReviewsBinding(@NonNull View root, @NonNull ViewPager2 pager) {
        this.root = root;
        this.pager = pager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
