package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.mirror.camera.view.CameraPreview;

import zenvetec.mobile.magnifier.R;

/**
 * Binding for the host activity layout. bind succeeds only when the root holds all five checked
 * children.
 */
public final class HostActivityBinding implements ViewBinding{
    private final ConstraintLayout rootView;

    /** The bottom spacer that LayoutAdjustLambda sizes to the bottom inset. */
    @NonNull
    public final Space bottomSpace;

    private HostActivityBinding(ConstraintLayout rootView, Space bottomSpace) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostActivityBinding bind(@NonNull View rootView) {
        // Checks each required child in turn; on the first missing one, reports its resource name.
        int id;
        // Checks ads_container, bottom_container_border, camera_view and fragment_container in
        // that order. The first one absent ends the search.
        missingId: {
            id = R.id.ads_container;
            FrameLayout adsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.bottom_container_border;
            Guideline bottomContainerBorder = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (bottomContainerBorder == null) {
                break missingId;
            }

            id = R.id.bottom_space;
            Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.camera_view;
            CameraPreview cameraView = (CameraPreview) ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            // Runs only after all five children are found. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;
            return new HostActivityBinding(rootView1, bottomSpace);
        }
        // The last assigned id is the one that failed. Its resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
