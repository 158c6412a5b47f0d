/*
 * Binds the info screen layout after checking that it has the views it needs. bind looks up a
 * toolbar container, an ad container, the version text and a native ad container, in that order,
 * and passes the toolbar container on to ToolbarViewBinding.bind. Only the ConstraintLayout root
 * is stored. If any lookup fails, the ID being searched for is reported by resource name in a
 * thrown exception.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.mirror.commons.ui.databinding.ToolbarViewBinding;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ActivityInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ActivityInfoBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup sits inside the previous one's null check, so checking stops at the first
     * missing view and the later lookups are never run.
     */
    public static ActivityInfoBinding bind(View rootView) {
        int id = R.id.action_bar_container;
        View actionBarContainer = ViewLookup.findChildViewById(R.id.action_bar_container, rootView);
        if (actionBarContainer != null) {
            ToolbarViewBinding.bind(actionBarContainer);
            id = R.id.ads_container;
            FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(R.id.ads_container, rootView);
            if (frameLayout != null) {
                id = R.id.app_version;
                TextView textView = (TextView) ViewLookup.findChildViewById(R.id.app_version, rootView);
                if (textView != null) {
                    id = R.id.native_ad_container;
                    FrameLayout frameLayout2 = (FrameLayout) ViewLookup.findChildViewById(R.id.native_ad_container, rootView);
                    if (frameLayout2 != null) {
                        return new ActivityInfoBinding((ConstraintLayout) rootView);
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the ID, so the message shows a
        // readable name rather than a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
