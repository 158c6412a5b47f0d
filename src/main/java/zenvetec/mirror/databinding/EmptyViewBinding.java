/*
 * Wraps a layout whose root is a single Space, with no child views to look up. bind rejects a null
 * root with an exception naming the parameter and casts any other view to Space.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

public final class EmptyViewBinding implements ViewBinding {

    private final Space rootView;

    public EmptyViewBinding(Space rootView) {
        this.rootView = rootView;
    }

    @Override
    public Space getRoot() {
        return rootView;
    }

    public static EmptyViewBinding bind(View rootView) {
        if (rootView != null) {
            // Throws ClassCastException if the view passed in is not a Space.
            return new EmptyViewBinding((Space) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
