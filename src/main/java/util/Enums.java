package util;

/** Enum helpers. */
public final class Enums {
    private Enums() {
    }

    /** The constant's position in its enum. */
    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }
}
