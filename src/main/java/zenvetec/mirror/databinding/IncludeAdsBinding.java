/*
 * Wraps a layout whose root is a FrameLayout, with no child views to look up or check. bind
 * rejects a null root with an exception naming the parameter and casts any other view.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludeAdsBinding implements ViewBinding {

    private final FrameLayout rootView;

    public IncludeAdsBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IncludeAdsBinding bind(View rootView) {
        if (rootView != null) {
            // Throws ClassCastException if the view passed in is not a FrameLayout.
            return new IncludeAdsBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
