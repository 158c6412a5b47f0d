package com.zenrolio.zenvetec.feature.info.databinding;

import android.view.View;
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

    private FragmentInfoBinding(ConstraintLayout rootView, ToolbarViewBinding toolbar, TextView versionText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.versionText = versionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentInfoBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbar = ViewLookup.findChildViewById(id, rootView);
        if (toolbar != null) {
            ToolbarViewBinding toolbarBinding = ToolbarViewBinding.bind(toolbar);
            id = R.id.version_text;
            TextView versionText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (versionText != null) {
                return new FragmentInfoBinding((ConstraintLayout) rootView, toolbarBinding, versionText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
