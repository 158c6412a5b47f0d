/*
 * Binds a feature row whose LinearLayout root must contain an icon ImageView and a text TextView.
 * Only the text view is kept; the icon is checked for presence and then dropped.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSubscriptionFeatureBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    public final TextView text;

    public ItemSubscriptionFeatureBinding(LinearLayout linearLayout, TextView textView) {
        this.root = linearLayout;
        this.text = textView;
    }

    /**
     * i starts at the icon ID and moves to the text ID only after the icon is found, so the
     * exception names whichever check failed first. The LinearLayout cast of the root happens only
     * on success.
     */
    @NonNull
    public static ItemSubscriptionFeatureBinding bind(@NonNull View rootView) {
        int i = R.id.icon;
        if (((ImageView) widgets.ViewLookup.findChildViewById(R.id.icon, rootView)) != null) {
            i = R.id.text;
            TextView textView = (TextView) widgets.ViewLookup.findChildViewById(R.id.text, rootView);
            if (textView != null) {
                return new ItemSubscriptionFeatureBinding((LinearLayout) rootView, textView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
