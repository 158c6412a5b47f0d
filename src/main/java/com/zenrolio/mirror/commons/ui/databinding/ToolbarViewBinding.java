/*
 * Binds the toolbar layout's back button, title and action view by id and keeps them with the root
 * in one immutable holder. The constructor is private, so bind is the only way to get an instance.
 */
package com.zenrolio.mirror.commons.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

/** Binding of toolbar_view: a back button, a title and an action button. */
public final class ToolbarViewBinding implements ViewBinding {
    public final View rootView;
    public final View actionButton;
    public final AppCompatImageView backButton;
    public final TextView title;

    private ToolbarViewBinding(View rootView, View actionButton, AppCompatImageView backButton, TextView title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToolbarViewBinding bind(View rootView) {
        // id is reassigned before each lookup. If a lookup returns null, the nested checks fall
        // through with id still naming that view, so the thrown message names the first missing
        // child. The casts assume back_button and title have the declared types; any other type
        // throws ClassCastException instead of this message.
        int id = R.id.action_button;
        View actionButton = ViewLookup.findChildViewById(id, rootView);
        if (actionButton != null) {
            id = R.id.back_button;
            AppCompatImageView backButton = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (backButton != null) {
                id = R.id.title;
                TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
                if (title != null) {
                    return new ToolbarViewBinding(rootView, actionButton, backButton, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
