package unnamed;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * On cancel, this clears the view's animation, ends its view transition and runs the completion
 * callback, then logs.
 */
public final class AnimationCancelListener implements CancelListener {
    public final androidx.fragment.app.d.a completionCallback;
    public final androidx.fragment.app.h0.c operation;
    public final androidx.fragment.app.d operationHost;
    public final View view;

    public AnimationCancelListener(View view, androidx.fragment.app.d.a animationInfo, androidx.fragment.app.d host, androidx.fragment.app.h0.c operation) {
        this.view = view;
        this.operationHost = host;
        this.completionCallback = animationInfo;
        this.operation = operation;
    }

    @Override
    public final void onCancel() {
        int i = androidx.fragment.app.d.g;
        this.view.clearAnimation();
        this.operationHost.a_3.endViewTransition(this.view);
        this.completionCallback.a();
        // The message is logged only when FragmentManager verbose logging (level 2) is enabled.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + this.operation + " has been cancelled.");
        }
    }
}
