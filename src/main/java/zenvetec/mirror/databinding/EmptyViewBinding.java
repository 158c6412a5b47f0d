package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.Space;

import binding.LayoutBinding;

public final class EmptyViewBinding implements LayoutBinding {

    public EmptyViewBinding(Space rootView) {
    }

    /**
     * A null root throws NullPointerException, and a root that is not a Space fails the cast.
     */
    public static EmptyViewBinding bind(View rootView) {
        if (rootView != null) {
            return new EmptyViewBinding((Space) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
