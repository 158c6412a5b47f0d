/*
 * Ties a button layout's root view to three required children: an image, a subscription label and
 * a text view. The static bind method looks up each child by id under the root and builds the
 * binding only if all three are found. Otherwise it throws, naming the first missing id.
 */
package com.zenrolio.mirror.commons.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrolio.foundation.android.userinteraction.subscription.widget.SubscriptionLabel;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ProMaterialButtonBinding implements ViewBinding {

    public final View rootView;

    public final ImageView imageView;

    public final SubscriptionLabel proLabel;

    public final TextView textView;

    /**
     * Stores the views as given without checking them; bind only calls this once every lookup has
     * returned non-null.
     */
    public ProMaterialButtonBinding(View view, ImageView imageView, SubscriptionLabel subscriptionLabel, TextView textView) {
        this.rootView = view;
        this.imageView = imageView;
        this.proLabel = subscriptionLabel;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProMaterialButtonBinding bind(View view) {
        // Tracks the id of the child being looked up so a missing one can be reported
        int missingId = R.id.image;
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.image, view);
        if (imageView != null) {
            missingId = R.id.pro_label;
            // The cast assumes the child with this id is a SubscriptionLabel; a view of another
            // type would raise ClassCastException here.
            SubscriptionLabel subscriptionLabel = (SubscriptionLabel) ViewLookup.findChildViewById(R.id.pro_label, view);
            if (subscriptionLabel != null) {
                missingId = R.id.text_view;
                TextView textView = (TextView) ViewLookup.findChildViewById(R.id.text_view, view);
                if (textView != null) {
                    return new ProMaterialButtonBinding(view, imageView, subscriptionLabel, textView);
                }
            }
        }
        // Reached when any lookup returns null; missingId then holds that lookup's id, for example
        // R.id.text_view when the image and label were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
