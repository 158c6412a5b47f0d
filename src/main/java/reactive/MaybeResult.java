package reactive;

/** A result that holds one value. */
public final class MaybeResult<T> {
    private final T value;

    private MaybeResult(T value) {
        this.value = value;
    }

    public static <T> MaybeResult<T> just(T value) {
        return new MaybeResult<>(value);
    }
}
