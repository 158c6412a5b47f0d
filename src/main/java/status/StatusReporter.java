package status;

/** Reports statuses to its listener. */
public final class StatusReporter {
    private StatusReporter() {
    }

    /** Hears each status. */
    public interface Listener {
        void onStatus(Status status);
    }
}
