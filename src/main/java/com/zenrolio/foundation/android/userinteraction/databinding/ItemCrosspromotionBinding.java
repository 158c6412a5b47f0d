/*
 * Binds an inflated cross-promotion item view to typed fields for its icon and title, and fails
 * fast when either child is absent.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import zenvetec.mobile.magnifier.R;

public final class ItemCrosspromotionBinding implements ViewBinding {
    public final ImageView appIcon;
    public final TextView appTitle;
    public final ConstraintLayout rootView;

    public ItemCrosspromotionBinding(ConstraintLayout rootView2, ImageView imageView, TextView textView) {
        rootView = rootView2;
        appIcon = imageView;
        appTitle = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCrosspromotionBinding bind(View view) {
        // integer always holds the id of the view just looked up, so the exception names the first
        // missing one: if app_icon is found but app_title isn't, it reports app_title.
        int integer = R.id.app_icon;
        ImageView imageView = (ImageView) view.findViewById(integer);
        if (imageView != null) {
            integer = R.id.app_title;
            TextView textView = (TextView) view.findViewById(integer);
            if (textView != null) {
                // The root view itself is cast to ConstraintLayout, so binding a view of another
                // type throws ClassCastException.
                return new ItemCrosspromotionBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(integer)));
    }
}
