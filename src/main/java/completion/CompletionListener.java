package completion;

/** Hears that a piece of work finished. */
public interface CompletionListener {
    void onComplete();
}
