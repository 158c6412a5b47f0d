/*
 * Takes a snapshot of a ConfigBuilder. Each flag and setting is copied from the builder's inner
 * config, and logcatCounters comes from the builder itself. Final fields are fixed once built.
 * Five flags stay non-final and can be changed on the snapshot later: disableWakeLock,
 * fullMessageLogging, localLogging, localLoggingAllowed and stackTraceLogging.
 */
package unnamed;

public final class ConfigState {
    public boolean disableWakeLock;
    public final boolean evalReliability;
    public final boolean exponentialBackoff;
    public final RetrySpread firstRetrySpread;
    public boolean fullMessageLogging;
    public final String guid;
    public boolean localLogging;
    public boolean localLoggingAllowed;
    public final boolean logToolbar;
    public final boolean logToolbarEarly;
    public final String logcatCounterHeader;
    public final CounterRegistry logcatCounters;
    public final boolean main;
    public final boolean remoteLogging;
    public boolean stackTraceLogging;
    public final boolean useTape;
    public final boolean wakeLock;

    public ConfigState(ConfigBuilder config) {
        // A null builder throws NullPointerException here, before any field is read.
        config.getClass();
        this.localLogging = config.config.localLogging;
        this.localLoggingAllowed = config.config.localLoggingAllowed;
        this.disableWakeLock = config.config.disableWakeLock;
        this.main = config.config.main;
        this.fullMessageLogging = config.config.fullMessageLogging;
        this.guid = config.config.guid;
        this.wakeLock = config.config.wakeLock;
        this.logcatCounterHeader = config.config.logcatCounterHeader;
        this.firstRetrySpread = config.config.firstRetrySpread;
        this.logToolbar = config.config.logToolbar;
        config.config.getClass();
        this.exponentialBackoff = config.config.exponentialBackoff;
        this.evalReliability = config.config.evalReliability;
        this.useTape = config.config.useTape;
        this.logToolbarEarly = config.config.logToolbarEarly;
        this.stackTraceLogging = config.config.stackTraceLogging;
        this.remoteLogging = config.config.remoteLogging;
        // The builder's own counter registry is taken, not one from its inner config. The field
        // refers to the same object, so changes made through the builder's registry show up here.
        this.logcatCounters = config.logcatCounters;
    }
}
