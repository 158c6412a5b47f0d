/*
 * Wraps an inflated preference row layout in a binding whose two divider views can be reached as
 * typed fields. bind checks seven child ids in a fixed order and builds the binding only if every
 * one is found. Only the two dividers are kept; the guidelines, title, summary and widget frame
 * are checked for presence but not stored.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class PreferenceItemBinding implements ViewBinding {

    /**
     * Holds the view passed to bind, returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    public final View dividerViewBottom;
    public final View dividerViewTop;

    public PreferenceItemBinding( ConstraintLayout constraintLayout, View dividerViewBottom, View dividerViewTop) {
        this.rootView = constraintLayout;
        this.dividerViewBottom = dividerViewBottom;
        this.dividerViewTop = dividerViewTop;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PreferenceItemBinding bind( View view) {
        // Tracks the id currently being checked so a missing view can be reported by name
        int missingId = R.id.bottom_guide;
        if (((Guideline) ViewLookup.findChildViewById(R.id.bottom_guide, view)) != null) {
            missingId = R.id.divider_view_bottom;
            View dividerBottom = ViewLookup.findChildViewById(R.id.divider_view_bottom, view);
            if (dividerBottom != null) {
                missingId = R.id.divider_view_top;
                View dividerTop = ViewLookup.findChildViewById(R.id.divider_view_top, view);
                if (dividerTop != null) {
                    // The last four ids mix framework ids (summary, title, widget_frame) with the
                    // app's own top_guide.
                    missingId = android.R.id.summary;
                    if (((TextView) ViewLookup.findChildViewById(android.R.id.summary, view)) != null) {
                        missingId = android.R.id.title;
                        if (((TextView) ViewLookup.findChildViewById(android.R.id.title, view)) != null) {
                            missingId = R.id.top_guide;
                            if (((Guideline) ViewLookup.findChildViewById(R.id.top_guide, view)) != null) {
                                missingId = android.R.id.widget_frame;
                                if (((FrameLayout) ViewLookup.findChildViewById(android.R.id.widget_frame, view)) != null) {
                                    return new PreferenceItemBinding((ConstraintLayout) view, dividerBottom, dividerTop);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
