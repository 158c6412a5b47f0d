/*
 * Binds a horizontal plan button layout and keeps its discount, plan and price TextViews and a
 * RadioButton. An interval container LinearLayout must also be present but is not stored. The root
 * is stored as a plain View.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalPlanButtonBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    public final TextView discount;
    public final TextView plan;
    public final TextView price;
    public final RadioButton radio;

    public ViewHorizontalPlanButtonBinding(View view, TextView textView, TextView textView2, TextView textView3, RadioButton radioButton) {
        this.root = view;
        this.discount = textView;
        this.plan = textView2;
        this.price = textView3;
        this.radio = radioButton;
    }

    /**
     * Unlike the other lookups, the interval container check does not set i beforehand. i still
     * holds R.id.discount at that point, so the else branch is what sets it to
     * R.id.interval_container. Example: the discount is found and the interval container is null,
     * so the else runs and the message names the interval container. Without that branch the
     * message would name the discount view, which was found.
     */
    @NonNull
    public static ViewHorizontalPlanButtonBinding bind(@NonNull View view) {
        int i = R.id.discount;
        TextView textView = (TextView) widgets.ViewLookup.findChildViewById(R.id.discount, view);
        if (textView != null) {
            if (((LinearLayout) widgets.ViewLookup.findChildViewById(R.id.interval_container, view)) != null) {
                i = R.id.plan;
                TextView textView2 = (TextView) widgets.ViewLookup.findChildViewById(R.id.plan, view);
                if (textView2 != null) {
                    i = R.id.price;
                    TextView textView3 = (TextView) widgets.ViewLookup.findChildViewById(R.id.price, view);
                    if (textView3 != null) {
                        // The radio is checked last, so a missing radio is reported only when all
                        // four earlier views exist.
                        i = R.id.radio;
                        RadioButton radioButton = (RadioButton) widgets.ViewLookup.findChildViewById(R.id.radio, view);
                        if (radioButton != null) {
                            return new ViewHorizontalPlanButtonBinding(view, textView, textView2, textView3, radioButton);
                        }
                    }
                }
            } else {
                i = R.id.interval_container;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
