package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;

import binding.LayoutBinding;

public final class IncludeAdsBinding implements LayoutBinding {

    public IncludeAdsBinding(FrameLayout rootView) {
    }

    /**
     * A null root throws NullPointerException, and any root that is not a FrameLayout throws
     * ClassCastException.
     */
    public static IncludeAdsBinding bind(View rootView) {
        if (rootView != null) {
            return new IncludeAdsBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
