package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that ignores touches and lets them pass through.
 */
public final class NoOpTouchListener implements View.OnTouchListener {

    /**
     * Returning false leaves the event unconsumed, so the view's own touch handling still runs.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // do nothing
        return false;
    }
}
