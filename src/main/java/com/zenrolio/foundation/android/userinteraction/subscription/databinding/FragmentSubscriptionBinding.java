/*
 * Holds the nine views of the paywall fragment's layout: close and skip buttons, the feature list,
 * the layered header image, the plans view, the purchase button and the title. No inflate is
 * offered here. A caller inflates the layout itself and passes its root to bind, which finds each
 * child by id and wraps them in one holder.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;

import zenvetec.mobile.magnifier.R;

/**
 * The binding of fragment_subscription (the lost FragmentSubscriptionBinding, written from
 * SubscriptionFragment, which binds these views).
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind casts nothing and any root type is accepted.
     */
    private final View root;
    public final ImageView closeButton;
    public final RecyclerView features;
    public final FrameLayout image;
    public final ImageView imageBackground;
    public final ImageView imageForeground;
    public final PlansView plans;
    public final Button purchaseButton;
    public final TextView skipButton;
    public final TextView title;

    private FragmentSubscriptionBinding(View root, ImageView closeButton, RecyclerView features, FrameLayout image, ImageView imageBackground,
            ImageView imageForeground, PlansView plans, Button purchaseButton, TextView skipButton, TextView title) {
        this.root = root;
        this.closeButton = closeButton;
        this.features = features;
        this.image = image;
        this.imageBackground = imageBackground;
        this.imageForeground = imageForeground;
        this.plans = plans;
        this.purchaseButton = purchaseButton;
        this.skipButton = skipButton;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
        // Every lookup is stored as found without a check. A missing id gives a null field rather
        // than an exception here, so a layout change surfaces only where that field is used. The
        // ids must match those in the layout, and findViewById searches the root and its whole
        // subtree.
        return new FragmentSubscriptionBinding(rootView,
                rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.features),
                rootView.findViewById(R.id.image),
                rootView.findViewById(R.id.image_background),
                rootView.findViewById(R.id.image_foreground),
                rootView.findViewById(R.id.plans),
                rootView.findViewById(R.id.purchase_button),
                rootView.findViewById(R.id.skip_button),
                rootView.findViewById(R.id.title));
    }
}
