/*
 * Binds the about screen. bind requires the toolbar and version text, builds the nested toolbar
 * binding, and then the private constructor looks up the three native ad views itself. Those ad
 * views use plain findViewById without a check, so a layout lacking one leaves that field null
 * instead of throwing.
 */
package com.zenrolio.zenvetec.feature.info.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.mirror.commons.ui.databinding.ToolbarViewBinding;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

/** Binding of fragment_info (the about screen): its toolbar and the version line. */
public final class FragmentInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ToolbarViewBinding toolbar;
    public final TextView versionText;
    /** The native ad slot: its title, divider and container. */
    public final TextView nativeAdTitle;
    public final View nativeAdDivider;
    public final FrameLayout nativeAdContainer;

    private FragmentInfoBinding(ConstraintLayout rootView, ToolbarViewBinding toolbar, TextView versionText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.versionText = versionText;
        this.nativeAdTitle = rootView.findViewById(R.id.native_ad_title);
        this.nativeAdDivider = rootView.findViewById(R.id.native_ad_divider);
        this.nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentInfoBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbar = ViewLookup.findChildViewById(id, rootView);
        if (toolbar != null) {
            // The toolbar is bound before version_text is checked, so a toolbar missing a child
            // throws from ToolbarViewBinding with that child's id, even if version_text is also
            // missing.
            ToolbarViewBinding toolbarBinding = ToolbarViewBinding.bind(toolbar);
            id = R.id.version_text;
            TextView versionText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (versionText != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root throws
                // ClassCastException here.
                return new FragmentInfoBinding((ConstraintLayout) rootView, toolbarBinding, versionText);
            }
        }
        // id holds the last id tried, so the message names the first required view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
