package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import ml.ViewBindings;

import zenvetec.mirror.view.onboarding.OnboardingItem;
import zenvetec.mobile.magnifier.R;

import o5.ViewBinding;

/**
 * Binding for the optic-view page. It checks the same children as the large-view page except
 * item_container.
 */
public final class PageOpticViewBinding implements ViewBinding {

    public PageOpticViewBinding(ConstraintLayout constraintLayout) {}

    /**
     * Requires six children. The first missing one is named in the NullPointerException, and a
     * found view of another type fails its cast.
     */
    public static PageOpticViewBinding bind(View rootView) {
        int id = R.id.header_image_view;
        if (((LottieAnimationView)ViewBindings.findChildViewById(R.id.header_image_view, rootView)) != null) {
            id = R.id.header_text_view;
            if (((TextView)ViewBindings.findChildViewById(R.id.header_text_view, rootView)) != null) {
                id = R.id.large_view_item;
                if (((OnboardingItem)ViewBindings.findChildViewById(R.id.large_view_item, rootView)) != null) {
                    // This id comes from com.applovin.mediation.R, so the layout's scroll view
                    // must use that same value.
                    id = com.applovin.mediation.R.id.scroll_view;
                    if (((ScrollView)ViewBindings.findChildViewById(com.applovin.mediation.R.id.scroll_view, rootView)) != null) {
                        id = R.id.title_text_view;
                        if (((TextView)ViewBindings.findChildViewById(R.id.title_text_view, rootView)) != null) {
                            id = R.id.top2_horizontal;
                            if (((androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(R.id.top2_horizontal, rootView)) != null) {
                                return new PageOpticViewBinding((ConstraintLayout)rootView);
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
