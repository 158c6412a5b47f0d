package zenvetec.mirror.databinding;

import android.view.View;

import binding.LayoutBinding;

public final class PreferenceCategorySeparatorBinding implements LayoutBinding {
    public final View root;

    public PreferenceCategorySeparatorBinding(View rootView) {
        this.root = rootView;
    }

    /**
     * Accepts any non-null view without a cast and keeps it as root. Only null is rejected.
     */
    public static PreferenceCategorySeparatorBinding bind(View rootView) {
        if (rootView != null) {
            return new PreferenceCategorySeparatorBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }
}
