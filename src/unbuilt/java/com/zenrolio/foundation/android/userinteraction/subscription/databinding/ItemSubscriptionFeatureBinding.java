package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mbridge.msdk.R;

import binding.LayoutBinding;

public final class ItemSubscriptionFeatureBinding implements LayoutBinding {
    public final TextView text;

    public ItemSubscriptionFeatureBinding(LinearLayout linearLayout, TextView textView) {
        this.text = textView;
    }

    @NonNull
    public static ItemSubscriptionFeatureBinding bind(@NonNull View rootView) {
        // icon must be present for bind to succeed, though only text is kept. i tracks the id
        // under check, so the exception names the first missing child.
        int i = R.id.icon;
        if (((ImageView) views.ViewLookup.findChildViewById(R.id.icon, rootView)) != null) {
            i = R.id.text;
            TextView textView = (TextView) views.ViewLookup.findChildViewById(R.id.text, rootView);
            if (textView != null) {
                // Throws ClassCastException if the root is not a LinearLayout.
                return new ItemSubscriptionFeatureBinding((LinearLayout) rootView, textView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
