/*
 * Binds a basic plan button layout by finding its plan and price TextViews under the root. It
 * keeps them alongside the root, which is kept as a plain View.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPlanButtonBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    public final TextView plan;
    public final TextView price;

    public ViewPlanButtonBinding(View view, TextView textView, TextView textView2) {
        this.root = view;
        this.plan = textView;
        this.price = textView2;
    }

    /**
     * i starts at the plan ID and moves to price only once plan is found. So the exception names
     * plan whenever plan is absent, whatever the state of price.
     */
    @NonNull
    public static ViewPlanButtonBinding bind(@NonNull View rootView) {
        int i = R.id.plan;
        TextView textView = (TextView) widgets.ViewLookup.findChildViewById(R.id.plan, rootView);
        if (textView != null) {
            i = R.id.price;
            TextView textView2 = (TextView) widgets.ViewLookup.findChildViewById(R.id.price, rootView);
            if (textView2 != null) {
                return new ViewPlanButtonBinding(rootView, textView, textView2);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
