package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import ml.ViewBindings;

import zenvetec.mirror.view.onboarding.OnboardingItem;
import zenvetec.mobile.magnifier.R;

import o5.ViewBinding;

/**
 * Binding for the large-view onboarding page. Each child is looked up, checked for null and
 * discarded; nothing is stored.
 */
public final class PageLargeViewBinding implements ViewBinding {

    public PageLargeViewBinding(ConstraintLayout constraintLayout) {}

    /**
     * Requires seven children in this order. id tracks the current check, so the
     * NullPointerException names the first missing child.
     */
    public static PageLargeViewBinding bind(View rootView) {
        int id = R.id.header_image_view;
        if (((LottieAnimationView)ViewBindings.findChildViewById(R.id.header_image_view, rootView)) != null) {
            id = R.id.header_text_view;
            if (((TextView)ViewBindings.findChildViewById(R.id.header_text_view, rootView)) != null) {
                id = R.id.item_container;
                if (((LinearLayout)ViewBindings.findChildViewById(R.id.item_container, rootView)) != null) {
                    id = R.id.large_view_item;
                    if (((OnboardingItem)ViewBindings.findChildViewById(R.id.large_view_item, rootView)) != null) {
                        // This id comes from com.applovin.mediation.R, not the app's R, so the
                        // layout's scroll view must carry that exact value.
                        id = com.applovin.mediation.R.id.scroll_view;
                        if (((ScrollView)ViewBindings.findChildViewById(com.applovin.mediation.R.id.scroll_view, rootView)) != null) {
                            id = R.id.title_text_view;
                            if (((TextView)ViewBindings.findChildViewById(R.id.title_text_view, rootView)) != null) {
                                id = R.id.top2_horizontal;
                                if (((androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(R.id.top2_horizontal, rootView)) != null) {
                                    // A root that is not a ConstraintLayout fails here with a
                                    // ClassCastException.
                                    return new PageLargeViewBinding((ConstraintLayout)rootView);
                                }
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
