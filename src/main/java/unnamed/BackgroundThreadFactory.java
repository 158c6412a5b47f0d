package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Written from its one caller, ExecutorHolder: the pool's threads run at background priority.
 */
public final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        });
    }
}
