/*
 * Validates the quick-launch onboarding page by looking up six required children in a fixed order:
 * header animation, header text, a quick_launch_item OnboardingItem, scroll view, title text and a
 * guideline. When all are present, bind wraps the root ConstraintLayout. Otherwise it throws at
 * the first gap, with that view's resource name.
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

public final class PageQuickLaunchBinding implements ViewBinding {

    /**
     * Holds only the root; no child references survive bind.
     */
    private final ConstraintLayout rootView;

    public PageQuickLaunchBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A failed test leaves id at the view being searched for. If quick_launch_item is missing, the
     * two header lookups have already succeeded, and id stays R.id.quick_launch_item. The casts
     * check type: a wrong-typed view throws ClassCastException, while null falls through to the
     * error path.
     */
    public static PageQuickLaunchBinding bind(View rootView) {
        int id = R.id.header_image_view;
        if (((LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.header_image_view)) != null) {
            id = R.id.header_text_view;
            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.header_text_view)) != null) {
                id = R.id.quick_launch_item;
                if (((OnboardingItem)ViewBindings.findChildViewById(rootView, R.id.quick_launch_item)) != null) {
                    id = com.applovin.mediation.R.id.scroll_view;
                    if (((ScrollView)ViewBindings.findChildViewById(rootView, com.applovin.mediation.R.id.scroll_view)) != null) {
                        id = R.id.title_text_view;
                        if (((TextView)ViewBindings.findChildViewById(rootView, R.id.title_text_view)) != null) {
                            id = R.id.top2_horizontal;
                            if (((androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, R.id.top2_horizontal)) != null) {
                                // Reached only when all six lookups succeed; the root must itself
                                // be a ConstraintLayout for this cast to pass.
                                return new PageQuickLaunchBinding((ConstraintLayout)rootView);
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The thrown exception is unchecked, and its message ends with the missing entry's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
