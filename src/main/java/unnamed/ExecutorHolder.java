package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ThreadPoolExecutor executor;

    static {
        // One core thread and up to two threads, idling out after 30 s. A second thread starts
        // only when five tasks are queued; beyond that, tasks go to the rejection handler.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue(5), new BackgroundThreadFactory(), new DiscardRejectedHandler());
        // Even the core thread exits when idle.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }
}
