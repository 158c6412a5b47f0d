/*
 * Binds a feature item whose RelativeLayout root must contain an image, a subtitle and a title.
 * All three are only checked for presence, so the binding exposes nothing but the root.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSubscriptionNewFeatureBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }


    public ItemSubscriptionNewFeatureBinding(RelativeLayout relativeLayout) {
        this.root = relativeLayout;
    }

    /**
     * Checks run image, subtitle, title, each setting i first. With the image and subtitle present
     * but no title, the message names R.id.title. On success the method returns a binding that
     * holds only the cast root.
     */
    @NonNull
    public static ItemSubscriptionNewFeatureBinding bind(@NonNull View rootView) {
        int i = R.id.image;
        if (((ImageView) widgets.ViewLookup.findChildViewById(R.id.image, rootView)) != null) {
            i = R.id.subtitle;
            if (((TextView) widgets.ViewLookup.findChildViewById(R.id.subtitle, rootView)) != null) {
                i = R.id.title;
                if (((TextView) widgets.ViewLookup.findChildViewById(R.id.title, rootView)) != null) {
                    return new ItemSubscriptionNewFeatureBinding((RelativeLayout) rootView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
