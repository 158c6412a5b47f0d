package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResultCaller;

import kotlin.jvm.functions.Function0;

/**
 * Lost name, written from its caller (PermissionResultAction): the host of the notification
 * permission flow, with the result caller that launches the request, its activity, the action run
 * when the flow ends, and the outcome once known.
 */
public class PermissionHost {
    public final ActivityResultCaller owner;
    public final Activity activity;
    public final Function0 onFinished;
    public Boolean granted;

    public PermissionHost(ActivityResultCaller owner, Activity activity, Function0 onFinished) {
        this.owner = owner;
        this.activity = activity;
        this.onFinished = onFinished;
    }

    /** Records the outcome and ends the flow. */
    public void complete(boolean granted) {
        this.granted = granted;
        onFinished.invoke();
    }
}
