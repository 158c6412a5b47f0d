package lib.framework.common.android.crash;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Lost name, written from its caller (NativeCrashDetector$1): the log lines kept for the running
 * session, read and reset on its own executor.
 */
public class LogStore {
    public final Executor executor;
    private final List<String> lines = new ArrayList<>();

    public LogStore(Executor executor) {
        this.executor = executor;
    }

    /** Hands the kept lines to callback. */
    public void readLogs(LogsCallback callback) {
        List<String> copy;
        synchronized (lines) {
            copy = new ArrayList<>(lines);
        }
        callback.onPendingSessions(copy);
    }

    public void reset() {
        synchronized (lines) {
            lines.clear();
        }
    }

    public interface LogsCallback {
        void onPendingSessions(List<String> list);
    }
}
