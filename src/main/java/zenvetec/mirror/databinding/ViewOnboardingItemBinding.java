/*
 * Binds one onboarding item whose root is a FrameLayout. bind checks, in order, for an inner
 * ConstraintLayout, an icon image, a title text and a toggle switch. It uses the AndroidX
 * ViewBindings lookup, which searches the root's descendants for each ID. None of these views are
 * stored; only the root is kept. The ID of the first missing view becomes the resource name in the
 * thrown exception.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewOnboardingItemBinding implements ViewBinding {

    private final FrameLayout rootView;

    public ViewOnboardingItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewOnboardingItemBinding bind(View rootView) {
        int id = R.id.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
        if (constraintLayout != null) {
            // The icon ID comes from another package's generated R class rather than this app's,
            // so the layout must declare that same ID for the lookup to match.
            id = com.inmobi.ads.R.id.icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, com.inmobi.ads.R.id.icon);
            if (appCompatImageView != null) {
                id = R.id.title_text_view;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text_view);
                if (textView != null) {
                    id = R.id.toggle;
                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.toggle);
                    if (switchCompat != null) {
                        // Throws ClassCastException if the root is not a FrameLayout, even when
                        // all four children were found.
                        return new ViewOnboardingItemBinding((FrameLayout) rootView);
                    }
                }
            }
        }
        // id still holds the ID of the lookup that returned null, so the message names exactly the
        // view the layout lacks.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
