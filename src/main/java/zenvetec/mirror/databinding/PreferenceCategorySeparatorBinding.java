/*
 * Wraps a layout root of any View type; with no children to verify and no cast, bind checks only
 * for null.
 */
package zenvetec.mirror.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PreferenceCategorySeparatorBinding implements ViewBinding {
    /**
     * Public, so callers can read the root directly as well as through getRoot.
     */
    public final View root;

    public PreferenceCategorySeparatorBinding(View rootView) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PreferenceCategorySeparatorBinding bind(View rootView) {
        if (rootView != null) {
            return new PreferenceCategorySeparatorBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }
}
