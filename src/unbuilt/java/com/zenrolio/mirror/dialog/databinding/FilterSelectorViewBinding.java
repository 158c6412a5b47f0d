package com.zenrolio.mirror.dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import i3.a_2;

import lookup.ViewLookup;

import zenvetec.mobile.magnifier.R;

public final class FilterSelectorViewBinding implements a_2 {
    public final View divider;

    public FilterSelectorViewBinding(ConstraintLayout rootView, View divider) {
        this.divider = divider;
    }

    /**
     * Checks divider, done, filtersView and title in that order, and the first missing one is
     * named in the thrown NullPointerException. All four must be present, but only divider is
     * stored.
     */
    public static FilterSelectorViewBinding bind(View rootView) {
        int id;
        missingId: {
            View divider = ViewLookup.findChildViewById(R.id.divider, rootView);
            if (divider == null) {
                id = R.id.divider;
                break missingId;
            }

            AppCompatImageView done = (AppCompatImageView) ViewLookup.findChildViewById(R.id.done, rootView);
            if (done == null) {
                id = R.id.done;
                break missingId;
            }

            RecyclerView filtersView = (RecyclerView) ViewLookup.findChildViewById(R.id.filtersView, rootView);
            if (filtersView == null) {
                id = R.id.filtersView;
                break missingId;
            }

            TextView title = (TextView) ViewLookup.findChildViewById(com.inmobi.ads.R.id.title, rootView);
            if (title == null) {
                id = com.inmobi.ads.R.id.title;
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and the
            // constructor does not keep the root.
            return new FilterSelectorViewBinding((ConstraintLayout) rootView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
