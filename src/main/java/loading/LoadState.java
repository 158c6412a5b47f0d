package loading;

/** Whether a load is in progress. */
public final class LoadState {
    public static volatile boolean inProgress;

    private LoadState() {
    }
}
