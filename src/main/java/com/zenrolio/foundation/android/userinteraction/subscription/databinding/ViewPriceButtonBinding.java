/*
 * Holds the price button's four child views: the original price, the period, the price and a
 * progress bar. bind finds them in that order and builds the holder only when all four exist.
 * Otherwise it throws, naming the first missing id. The public constructor lets a caller supply
 * the views directly.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zenvetec.mobile.magnifier.R;

/**
 * Binding of the price button (the lost binding, written from PriceButton): the period, price and
 * struck-through original price texts and the loading progress.
 */
public final class ViewPriceButtonBinding implements ViewBinding {
    private final View root;

    public final TextView originalPrice;
    public final TextView period;
    public final TextView price;
    public final ProgressBar progress;

    public ViewPriceButtonBinding(@NonNull View root, @NonNull TextView originalPrice, @NonNull TextView period,
            @NonNull TextView price, @NonNull ProgressBar progress) {
        this.root = root;
        this.originalPrice = originalPrice;
        this.period = period;
        this.price = price;
        this.progress = progress;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewPriceButtonBinding bind(@NonNull View rootView) {
        // Each check reassigns id before its lookup, so on failure id names the view that was not
        // found. With period missing, originalPrice passes, id is R.id.period when the throw runs,
        // and price and progress are never looked up.
        int id = R.id.original_price;
        TextView originalPrice = (TextView) widgets.ViewLookup.findChildViewById(id, rootView);
        if (originalPrice != null) {
            id = R.id.period;
            TextView period = (TextView) widgets.ViewLookup.findChildViewById(id, rootView);
            if (period != null) {
                id = R.id.price;
                TextView price = (TextView) widgets.ViewLookup.findChildViewById(id, rootView);
                if (price != null) {
                    id = R.id.progress;
                    ProgressBar progress = (ProgressBar) widgets.ViewLookup.findChildViewById(id, rootView);
                    if (progress != null) {
                        return new ViewPriceButtonBinding(rootView, originalPrice, period, price, progress);
                    }
                }
            }
        }
        // The message carries the missing id's resource name in the form package:id/entry, which
        // pinpoints the layout entry to restore.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
