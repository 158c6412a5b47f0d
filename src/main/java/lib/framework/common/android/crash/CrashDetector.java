package lib.framework.common.android.crash;

/**
 * Lost name, written from its caller (NativeCrashDetector$1): the reporter that terminated
 * sessions go to, and the session's log store, if any.
 */
public class CrashDetector {
    public final CrashReporter reporter;
    private final LogStore logStore;

    public CrashDetector(CrashReporter reporter, LogStore logStore) {
        this.reporter = reporter;
        this.logStore = logStore;
    }

    public LogStore getLogStore() {
        return logStore;
    }
}
