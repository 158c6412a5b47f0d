/*
 * Binds the camera controls screen: bind checks that the content child exists, binds it through
 * FragmentCameraControllersContentBinding and wraps the root as a CrossPromotionDrawerLayout. The
 * result exposes that root twice, as getRoot and drawerLayout, beside the nested content binding.
 */
package zenvetec.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout;

import zenvetec.mobile.magnifier.R;

/**
 * The camera controls screen: a drawer layout whose first child is the controls content.
 */
public final class FragmentCameraControllersBinding implements ViewBinding {
    @NonNull
    private final CrossPromotionDrawerLayout rootView;
    @NonNull
    public final FragmentCameraControllersContentBinding content;
    @NonNull
    public final CrossPromotionDrawerLayout drawerLayout;

    /**
     * Only bind creates an instance, and only after the content child has been found and bound.
     */
    private FragmentCameraControllersBinding(@NonNull CrossPromotionDrawerLayout rootView,
            @NonNull FragmentCameraControllersContentBinding content) {
        this.rootView = rootView;
        this.content = content;
        // The drawer field is the root itself, not a separate child, so both names reach one view.
        this.drawerLayout = rootView;
    }

    @NonNull
    public static FragmentCameraControllersBinding bind(@NonNull View view) {
        int id = R.id.content;
        View content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            // The root must be the drawer layout, or this cast throws.
            return new FragmentCameraControllersBinding((CrossPromotionDrawerLayout) view,
                    FragmentCameraControllersContentBinding.bind(content));
        }
        // A missing content child ends here; the message carries the full resource name, in the
        // form package:id/content.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CrossPromotionDrawerLayout getRoot() {
        return this.rootView;
    }
}
