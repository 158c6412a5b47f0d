/*
 * On the first draw of a window's view tree, queues the startup task and then a PostTask for the
 * window on the main thread; the posted flag makes every later draw return at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class WindowDrawListener implements ViewTreeObserver.OnDrawListener {
    public final StartupTask callback;
    public final Handler handler;
    public boolean posted;
    public final Window window;

    public WindowDrawListener(StartupTask startupTask, Window window) {
        this.callback = startupTask;
        this.window = window;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        if (this.posted) {
            return;
        }
        this.posted = true;
        // postAtFrontOfQueue puts the task ahead of waiting messages, while post puts the PostTask
        // at the back, so the task runs first.
        this.handler.postAtFrontOfQueue(this.callback);
        this.handler.post(new PostTask(5, this, this.window));
    }
}
