/*
 * A view binding for a layout whose root must be a LinearLayout. bind looks up an ad frame, an
 * included ads layout and a drawer layout by id in that order, but keeps only the root and the ad
 * frame. The first view that is missing stops the lookup and raises an exception naming its
 * resource.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout;

import zenvetec.mobile.magnifier.R;

public final class ActivityMainMgBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final FrameLayout adFrame;

    public ActivityMainMgBinding(LinearLayout linearLayout, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.adFrame = frameLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainMgBinding bind(View view) {
        // i10 tracks the id being looked up, for the error message
        int i10 = R.id.adFrame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adFrame);
        if (frameLayout != null) {
            i10 = R.id.ads;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.ads);
            if (findChildViewById != null) {
                // The included layout's binding is created but not stored, so the returned object
                // gives no access to it.
                IncludeAdsBinding.bind(findChildViewById);
                i10 = R.id.drawer_layout;
                // The drawer layout must exist but is only checked for null, never kept.
                if (((CrossPromotionDrawerLayout) ViewBindings.findChildViewById(view, R.id.drawer_layout)) != null) {
                    // The root is cast to LinearLayout, so binding a view of any other type throws
                    // ClassCastException.
                    return new ActivityMainMgBinding((LinearLayout) view, frameLayout);
                }
            }
        }
        // If the ad frame exists but the ads view does not, i10 holds R.id.ads, and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }
}
