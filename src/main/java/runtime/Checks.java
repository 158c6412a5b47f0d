package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and argument checks that the decompiled code calls under this lost name
 * (Kotlin's parameter/expression checks and the argument checks of the libraries it copies).
 */
public final class Checks {
    private Checks() {
    }

    /** Throws when a non-null parameter is null. */
    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws when a platform expression that must not be null is null. */
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Returns value, or throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Throws IllegalArgumentException with message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
