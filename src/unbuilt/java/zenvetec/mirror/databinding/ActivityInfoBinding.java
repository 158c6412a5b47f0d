package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.mirror.commons.ui.databinding.ToolbarViewBinding;

import zenvetec.mobile.magnifier.R;

import binding.LayoutBinding;

import common.LazyFactory;

public final class ActivityInfoBinding implements LayoutBinding {
    public ActivityInfoBinding(ConstraintLayout rootView) {
    }

    /**
     * Requires four child views, checked in the order shown. The root must be a ConstraintLayout
     * or the final cast throws.
     */
    public static ActivityInfoBinding bind(View rootView) {
        int id = R.id.action_bar_container;
        View actionBarContainer = LazyFactory.findChildViewById(R.id.action_bar_container, rootView);
        if (actionBarContainer != null) {
            // The toolbar container is bound right away, so any exception from that binding
            // propagates before the ads container is checked.
            ToolbarViewBinding.bind(actionBarContainer);
            id = R.id.ads_container;
            FrameLayout frameLayout = (FrameLayout) LazyFactory.findChildViewById(R.id.ads_container, rootView);
            if (frameLayout != null) {
                id = R.id.app_version;
                TextView textView = (TextView) LazyFactory.findChildViewById(R.id.app_version, rootView);
                if (textView != null) {
                    id = R.id.native_ad_container;
                    FrameLayout frameLayout2 = (FrameLayout) LazyFactory.findChildViewById(R.id.native_ad_container, rootView);
                    if (frameLayout2 != null) {
                        return new ActivityInfoBinding((ConstraintLayout) rootView);
                    }
                }
            }
        }
        // id is advanced just before each lookup, so the message names the first view found
        // missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
