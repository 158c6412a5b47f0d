/*
 * Wraps a drawable and passes drawing, hotspot, state and visibility calls through only while the
 * public enabled flag is set; while it is clear, those calls do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class GatedRippleDrawable extends DrawableWrapper {

    /**
     * Defaults to false, so a new wrapper draws nothing and ignores state until this is set.
     */
    public boolean enabled;

    public GatedRippleDrawable(Drawable wrapped) {
        super(wrapped);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (enabled) {
            super.draw(canvas);
        }
    }

    @Override
    public final void setHotspot(float x, float y) {
        if (enabled) {
            super.setHotspot(x, y);
        }
    }

    @Override
    public final void setHotspotBounds(int left, int top, int right, int bottom) {
        if (enabled) {
            super.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public final boolean setState(int[] stateSet) {
        // The short-circuit keeps the state from the wrapped drawable while disabled, and false
        // reports that nothing changed.
        return enabled && super.setState(stateSet);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        return enabled && super.setVisible(visible, restart);
    }
}
