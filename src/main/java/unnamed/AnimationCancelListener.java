/*
 * Cancel handler for a view animation run as a fragment special effect. When the cancellation
 * signal fires, it stops the view's animation, lets the host container finish detaching the view,
 * and marks the effect's operation complete.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class AnimationCancelListener implements androidx.core.os.CancellationSignal.OnCancelListener {
    public final androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo completionCallback;
    public final androidx.fragment.app.SpecialEffectsController.Operation operation;
    public final androidx.fragment.app.DefaultSpecialEffectsController operationHost;
    public final View view;

    public AnimationCancelListener(View view, androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo animationInfo, androidx.fragment.app.DefaultSpecialEffectsController host, androidx.fragment.app.SpecialEffectsController.Operation operation) {
        this.view = view;
        this.operationHost = host;
        this.completionCallback = animationInfo;
        this.operation = operation;
    }

    @Override
    public final void onCancel() {
        // The animation is cleared first so it stops before the container releases the view in the
        // next step.
        this.view.clearAnimation();
        this.operationHost.getContainer().endViewTransition(this.view);
        this.completionCallback.getOperation().complete$fragment_release();
        // Level 2 is Log.VERBOSE, so this message is written only when fragment logging is that
        // verbose.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + this.operation + " has been cancelled.");
        }
    }
}
