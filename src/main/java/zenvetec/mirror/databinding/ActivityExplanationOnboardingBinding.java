/*
 * Wraps an inflated explanation-onboarding view tree once seven required descendants are
 * confirmed, in a fixed order: two guidelines, three text views, a page indicator and a view
 * pager. bind does the checking and either returns a binding over the root or throws, naming the
 * first view it could not find. The public constructor stores whatever root it is handed, with no
 * check.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView2;

import androidx.viewbinding.ViewBindings;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the explanation onboarding screen. It only checks that the layout is complete and
 * keeps no view but the root.
 */
public final class ActivityExplanationOnboardingBinding implements ViewBinding {

    /**
     * Set once at construction and handed back unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    public ActivityExplanationOnboardingBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so when a test fails it still holds the id being
     * searched for. For example, if indicator is absent, id equals R.id.indicator when control
     * drops out of the nested ifs, and that id is reported. Each cast only fixes the expected
     * type: a null result passes the cast, while a found view of another type raises
     * ClassCastException.
     */
    public static ActivityExplanationOnboardingBinding bind(View rootView) {
        int id = R.id.bottom_horizontal;
        if (((androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, R.id.bottom_horizontal)) != null) {
            id = R.id.botton_text_view;
            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.botton_text_view)) != null) {
                id = R.id.indicator;
                if (((PageIndicatorView2)ViewBindings.findChildViewById(rootView, R.id.indicator)) != null) {
                    id = R.id.next_text_view;
                    if (((TextView)ViewBindings.findChildViewById(rootView, R.id.next_text_view)) != null) {
                        id = R.id.skip_text_view;
                        if (((TextView)ViewBindings.findChildViewById(rootView, R.id.skip_text_view)) != null) {
                            id = R.id.top_horizontal;
                            if (((androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(rootView, R.id.top_horizontal)) != null) {
                                id = R.id.view_pager;
                                if (((ViewPager2)ViewBindings.findChildViewById(rootView, R.id.view_pager)) != null) {
                                    // Reached only after all seven lookups succeed; the root
                                    // itself must be a ConstraintLayout or this cast throws.
                                    return new ActivityExplanationOnboardingBinding((ConstraintLayout)rootView);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the numeric id back into its full resource name so the message identifies the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
