/*
 * Handles back presses in one of two modes fixed by the constructor. Mode 0 wraps a camera
 * fragment and starts enabled. Each press undoes the first matching state in order: zoom, visible
 * tutorial, open drawer, frozen preview, running session. When the camera isn't running, it
 * finishes the activity. Mode 1 wraps a FragmentManager and starts disabled. It pops the back
 * stack and disables itself once the stack is empty.
 */
package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import kotlin.Lazy;

import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout;

import zenvetec.mirror.view.tutorial.TutorialView;

public final class BackPressedHandler extends OnBackPressedCallback {
    public final int kind;
    public final Object itemComparator;

    public BackPressedHandler(FragmentManager manager) {
        // Starting disabled means the dispatcher skips this callback until someone calls
        // setEnabled(true).
        super(false);
        this.kind = 1;
        this.itemComparator = manager;
    }

    public BackPressedHandler(CameraControllersFragment fragment) {
        super(true);
        this.kind = 0;
        this.itemComparator = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        int kind = this.kind;
        Object target = this.itemComparator;
        switch (kind) {
            case 0: {
                CameraControllersFragment fragment = (CameraControllersFragment) target;
                Lazy tutorialView = fragment.getShutterLazy();
                // Zoom is turned off first, so a press while zoomed only leaves zoom and goes no
                // further down the chain.
                if (fragment.getCameraViewModel().getCameraZoom().isEnabled()) {
                    fragment.getCameraViewModel().setZoomEnabled(false);
                } else if (((TutorialView) tutorialView.getValue()).getVisibility() == 0) {
                    ((TutorialView) tutorialView.getValue()).dismiss();
                } else {
                    CrossPromotionDrawerLayout drawer = fragment.getViewBinding().drawerLayout;
                    View view = drawer.findDrawerWithGravity(8388611);
                    // A missing drawer view counts as a closed drawer, so the press falls through
                    // to the camera checks.
                    if (view != null ? drawer.isDrawerOpen(view) : false) {
                        CrossPromotionDrawerLayout openDrawer = fragment.getViewBinding().drawerLayout;
                        // The drawer is looked up again on the same layout. The throw below only
                        // happens if that second lookup finds nothing after the first one did.
                        View drawerView = openDrawer.findDrawerWithGravity(8388611);
                        if (drawerView != null) {
                            openDrawer.closeDrawer(drawerView);
                        } else {
                            throw new IllegalArgumentException("No drawer view found with gravity " + CrossPromotionDrawerLayout.gravityToString(8388611));
                        }
                    } else if (fragment.getSessionViewModel().getCamera().isRunning()) {
                        // A frozen preview is resumed instead of leaving, so one press unfreezes
                        // and the next one exits.
                        if (fragment.getCameraViewModel().isFrozen()) {
                            fragment.resumePreview();
                        } else {
                            SessionViewModel sessionViewModel = fragment.getSessionViewModel();
                            ScreenEvent event = ScreenEvent.EXIT;
                            sessionViewModel.sendEvent(event);
                        }
                    } else {
                        // Without a running camera there is no session to exit, so the whole
                        // activity is closed.
                        fragment.requireActivity().finish();
                    }
                }
                return;
            }
            default: {
                FragmentManager manager = (FragmentManager) target;
                // Queued transactions are run first, so the back-stack count includes entries
                // committed but not yet executed.
                manager.executePendingTransactions();
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStackImmediate();
                } else {
                    // Nothing to pop: this callback steps aside, so later presses reach the next one.
                    setEnabled(false);
                }
                return;
            }
        }
    }
}
