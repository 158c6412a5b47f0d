/*
 * Adapts an Animatable to AnimatableController's start2 and stop2. In mode 0 it calls the
 * Animatable's own start and stop; in any other mode it casts to AnimatedDrawable and calls that
 * type's methods.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableLifecycle extends AnimatableController {
    public final int switching_field;
    public final Animatable animatable;

    public AnimatableLifecycle(Animatable animatable, int i) {
        this.switching_field = i;
        this.animatable = animatable;
    }

    @Override
    public final void start2() {
        switch (this.switching_field) {
            case 0:
                this.animatable.start();
                return;
            default:
                ((AnimatedDrawable) this.animatable).start();
                return;
        }
    }

    @Override
    public final void stop2() {
        switch (this.switching_field) {
            case 0:
                this.animatable.stop();
                return;
            default:
                ((AnimatedDrawable) this.animatable).stop();
                return;
        }
    }
}
