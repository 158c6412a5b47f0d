/*
 * Captures an application, text and Toast duration, and builds and shows a new toast on each run
 * call.
 */
package unnamed;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final BaseApplication activity;
    public final String text;
    public final int duration;

    public ToastRunnable(BaseApplication activity,
                         String text,
                         int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, text, duration).show();
    }
}
