package unnamed;

import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Posted by WindowDrawListener after the window's first draw (task 5): takes the draw listener off
 * the window's view tree, which a listener may not do from inside its own onDraw.
 */
public final class PostTask implements Runnable {
    public final int task;
    public final ViewTreeObserver.OnDrawListener listener;
    public final Window window;

    public PostTask(int task, ViewTreeObserver.OnDrawListener listener, Window window) {
        this.task = task;
        this.listener = listener;
        this.window = window;
    }

    @Override
    public void run() {
        window.getDecorView().getViewTreeObserver().removeOnDrawListener(listener);
    }
}
