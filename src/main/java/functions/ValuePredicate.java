package functions;

/** A test of one value. */
public interface ValuePredicate {
    boolean test(Object value);
}
