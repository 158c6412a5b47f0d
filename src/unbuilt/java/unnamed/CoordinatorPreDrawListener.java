package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Notifies the coordinator layout of child view changes before each draw.
 */
public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout coordinator;

    public CoordinatorPreDrawListener(CoordinatorLayout coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public final boolean onPreDraw() {
        // Runs on every pre-draw pass, so the layout sees child changes before each frame.
        coordinator.onChildViewsChanged(0);
        // Returning true lets the current draw go ahead; false would cancel it.
        return true;
    }
}
