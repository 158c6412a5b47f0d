/*
 * Checks an inflated settings layout by looking up seven required child views in a fixed order,
 * and returns a binding that holds the root and four of those views. The nested checks stop at the
 * first missing view. Because id is reassigned before each lookup, the shared failure path after
 * the nest reports that view's resource name. The ads child is also passed to
 * IncludeAdsBinding.bind and its result is discarded, so that call takes part only for whatever
 * checking it does.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

public final class SettingsActivityBinding implements ViewBinding {
    /**
     * This field is private and reached through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final View actionBarBackground;

    public final FrameLayout adFrame;

    public final FrameLayout settings;

    public final View shadowToolbar;

    public SettingsActivityBinding(ConstraintLayout rootView, View actionBarBackground,
                                   FrameLayout adFrame, FrameLayout settings, View shadowToolbar) {
        this.rootView = rootView;
        this.actionBarBackground = actionBarBackground;
        this.adFrame = adFrame;
        this.settings = settings;
        this.shadowToolbar = shadowToolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if adFrame is found but ads is missing, id ends as R.id.ads, and the exception
     * names that resource.
     */
    public static SettingsActivityBinding bind(View rootView) {
        int id = R.id.action_bar_background;
        View actionBarBackground = ViewLookup.findChildViewById(id, rootView);
        if (actionBarBackground != null) {
            id = R.id.adFrame;
            FrameLayout adFrame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
            if (adFrame != null) {
                id = R.id.ads;
                View ads = ViewLookup.findChildViewById(id, rootView);
                if (ads != null) {
                    IncludeAdsBinding.bind(ads);
                    id = R.id.back_image_button;
                    // The back button is only checked for presence here and is not kept in the
                    // binding.
                    ImageButton backImageButton = (ImageButton) ViewLookup.findChildViewById(id, rootView);
                    if (backImageButton != null) {
                        id = R.id.settings;
                        FrameLayout settings = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
                        if (settings != null) {
                            id = R.id.shadow_toolbar;
                            View shadowToolbar = ViewLookup.findChildViewById(id, rootView);
                            if (shadowToolbar != null) {
                                // This ID comes from another package's R class rather than this
                                // app's R. The title view is checked but not stored.
                                id = com.inmobi.ads.R.id.title;
                                TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
                                if (title != null) {
                                    // The cast requires a ConstraintLayout root, else
                                    // ClassCastException; the root is kept for getRoot.
                                    return new SettingsActivityBinding((ConstraintLayout) rootView,
                                            actionBarBackground, adFrame, settings, shadowToolbar);
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only when a lookup returned null, and id still holds that lookup's
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
