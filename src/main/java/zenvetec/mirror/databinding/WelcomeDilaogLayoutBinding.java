/*
 * Checks that the welcome dialog layout holds four text views (message, negative button, positive
 * button, title) and then wraps its root ConstraintLayout. The lookups go through
 * ViewLookup.findChildViewById, called with the id first and the root second, and a null result is
 * treated as missing. bind throws at the first one not found.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class WelcomeDilaogLayoutBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public WelcomeDilaogLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id tracks the lookup in progress. If positive_button is absent, the message and
     * negative-button lookups have already run, and id remains R.id.positive_button for the error.
     */
    public static WelcomeDilaogLayoutBinding bind(View rootView) {
        int id = R.id.message_text_view;
        if (((TextView)ViewLookup.findChildViewById(R.id.message_text_view, rootView)) != null) {
            id = R.id.negative_button;
            if (((TextView)ViewLookup.findChildViewById(R.id.negative_button, rootView)) != null) {
                id = R.id.positive_button;
                if (((TextView)ViewLookup.findChildViewById(R.id.positive_button, rootView)) != null) {
                    id = R.id.title_text_view;
                    if (((TextView)ViewLookup.findChildViewById(R.id.title_text_view, rootView)) != null) {
                        return new WelcomeDilaogLayoutBinding((ConstraintLayout)rootView);
                    }
                }
            }
        }

        // The saved id is turned into its resource name and reported through an unchecked
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
