package com.zenrolio.mirror.dialog.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import i3.a_2;

import lookup.ViewLookup;

import zenvetec.mobile.magnifier.R;

/**
 * Holds the root and the four child views of one filter item.
 */
public final class FilterItemViewBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final ShapeableImageView image;

    public final FrameLayout proLabel;

    public final View selectionFrame;

    public final TextView title;

    public FilterItemViewBinding(ConstraintLayout rootView, ShapeableImageView image,
            FrameLayout proLabel, View selectionFrame, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.proLabel = proLabel;
        this.selectionFrame = selectionFrame;
        this.title = title;
    }

    /**
     * Looks up image, pro label, selection frame and title in that order. The first one missing
     * stops the lookup, and its resource name goes into the thrown NullPointerException. The title
     * id comes from a different R class than the others.
     */
    public static FilterItemViewBinding bind(View rootView) {
        int id;
        missingId: {
            ShapeableImageView image = (ShapeableImageView) ViewLookup.findChildViewById(R.id.image, rootView);
            if (image == null) {
                id = R.id.image;
                break missingId;
            }

            FrameLayout proLabel = (FrameLayout) ViewLookup.findChildViewById(R.id.pro_label, rootView);
            if (proLabel == null) {
                id = R.id.pro_label;
                break missingId;
            }

            View selectionFrame = ViewLookup.findChildViewById(R.id.selection_frame, rootView);
            if (selectionFrame == null) {
                id = R.id.selection_frame;
                break missingId;
            }

            TextView title = (TextView) ViewLookup.findChildViewById(com.inmobi.ads.R.id.title, rootView);
            if (title == null) {
                id = com.inmobi.ads.R.id.title;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new FilterItemViewBinding((ConstraintLayout) rootView, image, proLabel,
                    selectionFrame, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
