package transport;

/** Turns one payload into another. */
public interface PayloadTransformer {
    Object apply(Object value);
}
