/*
 * Verifies that an optic-view onboarding page holds six required children and then wraps its root
 * ConstraintLayout. The lookups run in order: header animation, header text, large_view_item,
 * scroll view, title text and a guideline. Unlike the large-view page, no item container is
 * required. A missing child ends bind with an exception naming it.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import zenvetec.mirror.view.custom.OnboardingItem;
import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class PageOpticViewBinding implements ViewBinding {

    /**
     * The only view kept; the children found during bind are dropped after their null checks.
     */
    private final ConstraintLayout rootView;

    public PageOpticViewBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only if every one before it succeeded, and id always names the lookup in
     * progress. For example, if title_text_view is absent, id is R.id.title_text_view when the
     * chain falls through, and the message reports it.
     */
    public static PageOpticViewBinding bind(View rootView) {
        int id = R.id.header_image_view;
        if (((LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.header_image_view)) != null) {
            id = R.id.header_text_view;
            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.header_text_view)) != null) {
                id = R.id.large_view_item;
                if (((OnboardingItem)ViewBindings.findChildViewById(rootView, R.id.large_view_item)) != null) {
                    id = com.applovin.mediation.R.id.scroll_view;
                    if (((ScrollView)ViewBindings.findChildViewById(rootView, com.applovin.mediation.R.id.scroll_view)) != null) {
                        id = R.id.title_text_view;
                        if (((TextView)ViewBindings.findChildViewById(rootView, R.id.title_text_view)) != null) {
                            id = R.id.top2_horizontal;
                            if (((androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, R.id.top2_horizontal)) != null) {
                                // The cast on the root throws ClassCastException if the root is
                                // not a ConstraintLayout, even though all six children were found.
                                return new PageOpticViewBinding((ConstraintLayout)rootView);
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName converts the saved id into a readable name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
