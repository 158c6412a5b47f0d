package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout;

import zenvetec.mirror.view.tutorial.TutorialView;

public final class BackPressedHandler extends BackPressCallback {
    public final int kind;
    public final Object itemComparator;

    /**
     * Kind 1 wraps a FragmentManager and starts disabled.
     */
    public BackPressedHandler(FragmentManager manager) {
        this.kind = 1;
        this.itemComparator = manager;
        super(false);
    }

    /**
     * Kind 0 wraps the camera fragment and starts enabled.
     */
    public BackPressedHandler(CameraControllersFragment fragment) {
        this.kind = 0;
        this.itemComparator = fragment;
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        int kind = this.kind;
        Object target = this.itemComparator;
        // Any kind other than 0 takes the FragmentManager path, so the target's type must match
        // its constructor or the cast throws.
        switch (kind) {
            case 0: {
                CameraControllersFragment fragment = (CameraControllersFragment) target;
                LazyHolder tutorialView = fragment.tutorialView;
                DelegatedProperty[] properties = CameraControllersFragment.MULTIPLE_PERMISSIONS;
                // Only the first matching step runs. Zoom is reset first, then a visible tutorial
                // is dismissed, then an open start drawer is closed.
                if (fragment.getCameraViewModel().getCameraZoom()) {
                    fragment.getCameraViewModel().resetPinchScale(ResetZoomEvent.INSTANCE);
                } else if (((TutorialView) tutorialView.getValue()).getVisibility() == 0) {
                    ((TutorialView) tutorialView.getValue()).dismiss();
                } else {
                    // 8388611 is Gravity.START, the start-side drawer.
                    CrossPromotionDrawerLayout drawer = fragment.requireBinding().drawerLayout;
                    View view = drawer.e(8388611);
                    // A missing drawer view counts as closed.
                    if (view != null ? drawer.n(view) : false) {
                        CrossPromotionDrawerLayout openDrawer = fragment.requireBinding().drawerLayout;
                        View drawerView = openDrawer.e(8388611);
                        if (drawerView != null) {
                            openDrawer.c(drawerView);
                        } else {
                            ArgumentErrors.fail(CrossPromotionDrawerLayout.j(8388611), "No drawer view found with gravity ");
                        }
                    } else if (fragment.getSessionViewModel().camera.isAvailable()) {
                        if (fragment.getCameraViewModel().refreshPurchaseState()) {
                            fragment.resumePreview();
                        } else {
                            SessionViewModel sessionViewModel = fragment.getSessionViewModel();
                            ScreenEvent event = ScreenEvent.EXIT;
                            sessionViewModel.events.trySend_JP2dKIU(event);
                        }
                    } else {
                        fragment.requireActivity().finish();
                    }
                }
                return;
            }
            default: {
                FragmentManager manager = (FragmentManager) target;
                manager.x(true);
                if (manager.h.isEnabled()) {
                    manager.N();
                } else {
                    manager.g.c();
                }
                return;
            }
        }
    }
}
