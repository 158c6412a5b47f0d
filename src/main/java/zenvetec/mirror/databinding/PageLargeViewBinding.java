/*
 * Checks a large-view onboarding page for seven required children before wrapping its root
 * ConstraintLayout. The order is header animation, header text, item container, a large_view_item
 * OnboardingItem, scroll view, title text and a guideline. bind stops at the first absent view and
 * throws with that view's resource name. Only the root is retained, so later code that needs a
 * child must look it up again from getRoot.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import zenvetec.mirror.view.custom.OnboardingItem;
import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the large-view onboarding page. Each child is looked up, checked for null and
 * discarded; only the root is kept.
 */
public final class PageLargeViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public PageLargeViewBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The nesting enforces the order: a later id is never searched for unless every earlier one
     * was found. If item_container is missing, only the two header lookups have run, and id is
     * left at R.id.item_container for the message.
     */
    public static PageLargeViewBinding bind(View rootView) {
        int id = R.id.header_image_view;
        if (((LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.header_image_view)) != null) {
            id = R.id.header_text_view;
            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.header_text_view)) != null) {
                id = R.id.item_container;
                if (((LinearLayout)ViewBindings.findChildViewById(rootView, R.id.item_container)) != null) {
                    id = R.id.large_view_item;
                    if (((OnboardingItem)ViewBindings.findChildViewById(rootView, R.id.large_view_item)) != null) {
                        // Unlike the other ids, this one is read from a dependency's R class; it
                        // is still matched against the children of rootView in the same way.
                        id = com.applovin.mediation.R.id.scroll_view;
                        if (((ScrollView)ViewBindings.findChildViewById(rootView, com.applovin.mediation.R.id.scroll_view)) != null) {
                            id = R.id.title_text_view;
                            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.title_text_view)) != null) {
                                id = R.id.top2_horizontal;
                                if (((androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, R.id.top2_horizontal)) != null) {
                                    // The root's type is only checked here, after the children, so
                                    // a tree with every child but a non-ConstraintLayout root
                                    // fails with ClassCastException instead of the message below.
                                    return new PageLargeViewBinding((ConstraintLayout)rootView);
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException is used as the failure signal even though nothing was
        // dereferenced; the text ends with the missing entry, such as id/title_text_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
