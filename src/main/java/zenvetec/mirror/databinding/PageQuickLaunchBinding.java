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
 * Binding for the quick-launch page. It matches the optic-view checks, but requires
 * quick_launch_item instead of large_view_item.
 */
public final class PageQuickLaunchBinding implements ViewBinding {

    public PageQuickLaunchBinding(ConstraintLayout constraintLayout) {}

    /**
     * Requires six children in order. id records the current check, so the exception names the
     * first one absent.
     */
    public static PageQuickLaunchBinding bind(View rootView) {
        int id = R.id.header_image_view;
        if (((LottieAnimationView)ViewBindings.findChildViewById(R.id.header_image_view, rootView)) != null) {
            id = R.id.header_text_view;
            if (((TextView)ViewBindings.findChildViewById(R.id.header_text_view, rootView)) != null) {
                id = R.id.quick_launch_item;
                if (((OnboardingItem)ViewBindings.findChildViewById(R.id.quick_launch_item, rootView)) != null) {
                    // This id comes from com.applovin.mediation.R rather than the app's R, so the
                    // scroll view must carry that value.
                    id = com.applovin.mediation.R.id.scroll_view;
                    if (((ScrollView)ViewBindings.findChildViewById(com.applovin.mediation.R.id.scroll_view, rootView)) != null) {
                        id = R.id.title_text_view;
                        if (((TextView)ViewBindings.findChildViewById(R.id.title_text_view, rootView)) != null) {
                            id = R.id.top2_horizontal;
                            if (((androidx.constraintlayout.widget.Guideline)ViewBindings.findChildViewById(R.id.top2_horizontal, rootView)) != null) {
                                return new PageQuickLaunchBinding((ConstraintLayout)rootView);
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
