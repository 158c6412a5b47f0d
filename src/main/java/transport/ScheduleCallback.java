package transport;

/** Hears that a send was scheduled, with the error when it failed (null when it did not). */
public interface ScheduleCallback {
    void onScheduled(Exception error);
}
