/*
 * Shows a toast built from a string resource and a duration captured at construction, so it can be
 * posted to a Handler and run later on that Handler's thread.
 */
package subscription;

import android.widget.Toast;

import zenvetec.mirror.MagnifierApplication;

public final class ToastRunnable implements Runnable {
    public final MagnifierApplication context;
    public final int messageId;
    public final int duration;

    public ToastRunnable(MagnifierApplication context, int messageId, int duration) {
        this.context = context;
        this.messageId = messageId;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(this.context, this.messageId, this.duration).show();
    }
}
