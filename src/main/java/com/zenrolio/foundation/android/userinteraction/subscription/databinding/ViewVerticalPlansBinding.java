/*
 * Binds a vertical plans layout by finding a discount TextView and three HorizontalPlanButton
 * children under the given view. It keeps them in public final fields, with the root as a plain
 * View. The binding only collects references and sets no text, state or listeners on the views it
 * finds.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.component.HorizontalPlanButton;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ViewVerticalPlansBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    public final TextView discountText;
    public final HorizontalPlanButton first;
    public final HorizontalPlanButton second;
    public final HorizontalPlanButton third;

    /**
     * The three buttons share one type, so only their position tells first, second and third
     * apart. bind passes them in ID order.
     */
    public ViewVerticalPlansBinding(View view, TextView textView, HorizontalPlanButton horizontalPlanButton, HorizontalPlanButton horizontalPlanButton2, HorizontalPlanButton horizontalPlanButton3) {
        this.root = view;
        this.discountText = textView;
        this.first = horizontalPlanButton;
        this.second = horizontalPlanButton2;
        this.third = horizontalPlanButton3;
    }

    /**
     * Lookups run discount text, first, second, third, and each sets i first. If second is null,
     * the chain stops there and the message names R.id.second, leaving third unchecked.
     */
    @NonNull
    public static ViewVerticalPlansBinding bind(@NonNull View view) {
        int i = R.id.discount_text;
        TextView textView = (TextView) widgets.ViewLookup.findChildViewById(R.id.discount_text, view);
        if (textView != null) {
            i = R.id.first;
            HorizontalPlanButton horizontalPlanButton = (HorizontalPlanButton) widgets.ViewLookup.findChildViewById(R.id.first, view);
            if (horizontalPlanButton != null) {
                i = R.id.second;
                HorizontalPlanButton horizontalPlanButton2 = (HorizontalPlanButton) widgets.ViewLookup.findChildViewById(R.id.second, view);
                if (horizontalPlanButton2 != null) {
                    i = R.id.third;
                    HorizontalPlanButton horizontalPlanButton3 = (HorizontalPlanButton) widgets.ViewLookup.findChildViewById(R.id.third, view);
                    if (horizontalPlanButton3 != null) {
                        return new ViewVerticalPlansBinding(view, textView, horizontalPlanButton, horizontalPlanButton2, horizontalPlanButton3);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i then holds the ID of that lookup.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
