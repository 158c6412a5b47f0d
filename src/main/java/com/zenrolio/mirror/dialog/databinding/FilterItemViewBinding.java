/*
 * Binds a filter item layout by finding its image, pro label, selection frame and title under a
 * ConstraintLayout root. It keeps them as public fields, so callers reach the children without
 * further lookups. bind checks the children in that order, and the first one missing ends the
 * labeled block. That view is then reported by resource name in a NullPointerException.
 */
package com.zenrolio.mirror.dialog.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenvetec.mobile.magnifier.R;

public final class FilterItemViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeableImageView image;

    public final FrameLayout proLabel;

    public final View selectionFrame;

    public final TextView title;

    /**
     * The constructor does no checking, so bind is the only path that guarantees every field is
     * non-null.
     */
    public FilterItemViewBinding(ConstraintLayout rootView, ShapeableImageView image,
            FrameLayout proLabel, View selectionFrame, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.proLabel = proLabel;
        this.selectionFrame = selectionFrame;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FilterItemViewBinding bind(View rootView) {
        int id;
        // Each failed lookup stores its id and breaks out of this block. Control reaches the
        // return inside only when all four children were found.
        missingId: {
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                id = R.id.image;
                break missingId;
            }

            FrameLayout proLabel = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.pro_label);
            if (proLabel == null) {
                id = R.id.pro_label;
                break missingId;
            }

            // The selection frame is kept as a plain View with no cast, so any view type with this
            // id is accepted.
            View selectionFrame = ViewBindings.findChildViewById(rootView, R.id.selection_frame);
            if (selectionFrame == null) {
                id = R.id.selection_frame;
                break missingId;
            }

            // The title id comes from com.inmobi.ads.R rather than the app's R, so the layout must
            // use that same id for its title.
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.inmobi.ads.R.id.title);
            if (title == null) {
                id = com.inmobi.ads.R.id.title;
                break missingId;
            }

            // The root is cast here, so a root that is not a ConstraintLayout throws
            // ClassCastException even after all children were found.
            return new FilterItemViewBinding((ConstraintLayout) rootView, image, proLabel,
                    selectionFrame, title);
        }
        // Turns the recorded id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
