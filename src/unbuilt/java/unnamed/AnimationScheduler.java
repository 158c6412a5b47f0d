/*
 * Animation scheduler that holds a clock, a list of callbacks, a lock object, frame and dispatch
 * helpers, and the current animator duration scale. Its nested listener registers with
 * ValueAnimator for duration scale changes.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public class AnimationScheduler {
    /**
     * A ThreadLocal slot for a scheduler instance, so that each thread can hold its own.
     */
    public static final ThreadLocal instance = new ThreadLocal();
    public final AnimationClock clock;
    public DurationScaleListener scaleListener;
    public final LockObject lock = new LockObject();
    public final ArrayList callbacks = new ArrayList();
    public final PurchaseListener frameCallbacker = new PurchaseListener(this);
    public final DispatchRunnable scheduler = new DispatchRunnable(this, 4);
    /**
     * Records whether the duration scale listener has been registered.
     */
    public boolean isScaleRegistered = false;
    /**
     * A scale of 1.0 means animation time is not scaled.
     */
    public float durationScale = 1.0f;

    public class DurationScaleListener {
        public ScaleChangeListener listener;

        public DurationScaleListener() {
        }

        public final boolean registerListener() {
            // Registers only once; later calls report success
            if (this.listener == null) {
                this.listener = new ScaleChangeListener(this);
                // Returns whether ValueAnimator accepted the first registration.
                return ValueAnimator.registerDurationScaleChangeListener(this.listener);
            }
            return true;
        }
    }

    public AnimationScheduler(AnimationClock animationClock) {
        this.clock = animationClock;
    }
}
