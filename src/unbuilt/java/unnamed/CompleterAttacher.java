package unnamed;

public interface CompleterAttacher {
    /**
     * Single operation that takes a Completion and returns an untyped result.
     */
    Object attachCompleter(Completion completion);
}
