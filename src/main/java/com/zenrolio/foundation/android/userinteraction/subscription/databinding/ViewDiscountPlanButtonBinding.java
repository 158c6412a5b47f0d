/*
 * Binds a discount plan button layout by finding its discounted price, plan and price TextViews
 * under the root and keeping them in public final fields. The root is kept as a plain View without
 * a cast, so any view type can serve as root.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ViewDiscountPlanButtonBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    public final TextView discountPrice;
    public final TextView plan;
    public final TextView price;

    public ViewDiscountPlanButtonBinding(View view, TextView textView, TextView textView2, TextView textView3) {
        this.root = view;
        this.discountPrice = textView;
        this.plan = textView2;
        this.price = textView3;
    }

    /**
     * Lookups run discount price, plan, price, and i follows the one being tried. If plan is
     * missing, the exception names R.id.plan even when price is missing too, because the chain
     * never reaches price.
     */
    @NonNull
    public static ViewDiscountPlanButtonBinding bind(@NonNull View rootView) {
        int i = R.id.discount_price;
        TextView textView  = (TextView) widgets.ViewLookup.findChildViewById(R.id.discount_price, rootView);
        if (textView != null) {
            i = R.id.plan;
            TextView textView2 = (TextView) widgets.ViewLookup.findChildViewById(R.id.plan, rootView);
            if (textView2 != null) {
                i = R.id.price;
                TextView textView3 = (TextView) widgets.ViewLookup.findChildViewById(R.id.price, rootView);
                if (textView3 != null) {
                    return new ViewDiscountPlanButtonBinding(rootView, textView, textView2, textView3);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
