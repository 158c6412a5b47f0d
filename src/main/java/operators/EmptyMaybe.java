package operators;

/** A result that holds no value. */
public final class EmptyMaybe {
    public static final EmptyMaybe INSTANCE = new EmptyMaybe();

    private EmptyMaybe() {
    }
}
