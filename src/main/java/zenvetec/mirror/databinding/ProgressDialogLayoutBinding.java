/*
 * View binding for a progress dialog layout: bind checks that the given view holds a progress bar
 * and a title text view, then wraps that view as the root ConstraintLayout.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

public final class ProgressDialogLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ProgressDialogLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogLayoutBinding bind(@NonNull View view) {
        // id tracks the view being checked, so the exception names the first one missing; if the
        // progress bar is found but not the title, id is R.id.title.
        int id = R.id.progress;
        if (((ProgressBar) ViewLookup.findChildViewById(R.id.progress, view)) != null) {
            id = R.id.title;
            if (((TextView) ViewLookup.findChildViewById(R.id.title, view)) != null) {
                // Throws ClassCastException if the root view is not a ConstraintLayout.
                return new ProgressDialogLayoutBinding((ConstraintLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
