/*
 * Verifies that a filter selector layout holds a divider, a done image, a filters RecyclerView and
 * a title, but keeps only the root and the divider. The other three are looked up and cast only to
 * prove they exist with the expected type. Checks run in a fixed order: divider, done,
 * filtersView, title. The first one missing is reported.
 */
package com.zenrolio.mirror.dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

public final class FilterSelectorViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;

    public FilterSelectorViewBinding(ConstraintLayout rootView, View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FilterSelectorViewBinding bind(View rootView) {
        int id;
        missingId: {
            View divider = ViewLookup.findChildViewById(R.id.divider, rootView);
            if (divider == null) {
                id = R.id.divider;
                break missingId;
            }

            // The result is discarded once this check passes, but the cast still throws
            // ClassCastException if the view with this id is not an AppCompatImageView.
            AppCompatImageView done = (AppCompatImageView) ViewLookup.findChildViewById(R.id.done, rootView);
            if (done == null) {
                id = R.id.done;
                break missingId;
            }

            // Checked like done: a view with this id that is not a RecyclerView fails at the cast,
            // not at the null check.
            RecyclerView filtersView = (RecyclerView) ViewLookup.findChildViewById(R.id.filtersView, rootView);
            if (filtersView == null) {
                id = R.id.filtersView;
                break missingId;
            }

            TextView title = (TextView) ViewLookup.findChildViewById(R.id.title, rootView);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and the
            // binding keeps the root for getRoot.
            return new FilterSelectorViewBinding((ConstraintLayout) rootView, divider);
        }
        // Every failed check lands here with its id, and the resource name of that id goes into
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
