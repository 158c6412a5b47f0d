/*
 * Turns Android gesture callbacks into calls on a GestureTarget and records on that target which
 * axis the current scroll is locked to. onDown clears the lock, the first onScroll of a gesture
 * sets it, and each later scroll moves only along that axis.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
    public final GestureTarget target;

    public GestureForwarder(GestureTarget target) {
        super();
        this.target = target;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        this.target.handleSingleTap(x, y);
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        this.target.handleDoubleTap();
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.target.handleDown();
        GestureTarget gestureTarget = this.target;
        // Cleared after handleDown so the next scroll picks a fresh axis.
        gestureTarget.scrollAxis = 0;
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        GestureTarget gestureTarget = this.target;
        boolean flag;
        if (gestureTarget.scrollAxis == 0) {
            flag = true;
        } else {
            flag = false;
        }
        // The first move of a gesture locks it to one axis: 1 horizontal, 2 vertical.
        if (flag) {
            // Distances run from the gesture's first touch, not from the last step; equal
            // distances pick vertical.
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            flag = Math.abs(diffX) > Math.abs(diffY);
            int axis;
            if (flag) {
                axis = 1;
            } else {
                axis = 2;
            }

            gestureTarget.scrollAxis = axis;
        }

        if (gestureTarget.scrollAxis == 2) {
            flag = true;
        } else {
            flag = false;
        }
        if (flag) {
            // Positive when the finger moves up: a touch that starts at y 200 and is now at 150
            // gives 50.
            float delta = e1.getY() - e2.getY();
            this.target.scrollVertically(delta);
        } else {
            // Positive when the finger moves right: a touch that starts at x 100 and is now at 130
            // gives 30.
            float delta2 = e2.getX() - e1.getX();
            this.target.scrollHorizontally(delta2);
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        GestureTarget gestureTarget = this.target;
        // Long presses are reported only when the target's mode is 1.
        if (gestureTarget.mode == 1) {
            gestureTarget.handleLongPress();
        }

    }
}
