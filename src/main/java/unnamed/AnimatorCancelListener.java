/*
 * One-argument Kotlin function that ignores its argument, cancels the stored Animator and returns
 * Unit, so it can serve as a cancellation callback.
 */
package unnamed;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatorCancelListener implements Function1 {
    public final Animator animator;

    public AnimatorCancelListener(Animator animator) {
        this.animator = animator;
    }

    @Override
    public final Object invoke(Object obj) {
        this.animator.cancel();
        return Unit.INSTANCE;
    }
}
