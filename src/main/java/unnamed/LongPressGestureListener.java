/*
 * Gesture callback for a GestureView that forwards long presses, with the event's position, to the
 * view's long-press listener and leaves flings unhandled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final GestureView host;

    public LongPressGestureListener(GestureView host) {
        super();
        this.host = host;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning false reports the fling as not consumed.
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        GestureView host = this.host;
        // Without a registered listener the long press is ignored.
        if (host.longPressListener != null) {
            // getX/getY give coordinates relative to the view that received the event.
            float rawXpx = e.getX();
            float rawYpx = e.getY();
            host.longPressListener.onLongPress(rawXpx, rawYpx);
        }
    }
}
