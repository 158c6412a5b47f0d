package tasks;

/** The one holder of a task result. */
public final class ResultHolder {
    public static final ResultHolder INSTANCE = new ResultHolder();

    private ResultHolder() {
    }
}
