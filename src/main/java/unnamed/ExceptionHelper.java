/*
 * Static helpers that each throw one exception built from their arguments, so a failure can be
 * raised with a single call; none of them returns normally. As a BooleanCheck, test() always
 * answers false. throwIOException throws a checked IOException from a method that declares none.
 */
package unnamed;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class ExceptionHelper implements BooleanCheck {
    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwArrayIndexWriteError(int c, int x) {
        // The cast prints the code as a character; for example, c = 65 and x = 3 give "Failed
        // writing A at index 3".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) c + " at index " + x);
    }

    public static void throwInvalidReadResult(int read, Object in) {
        // For read = -2, the message names the stream's toString, then "#read(byte[]) returned
        // invalid result: -2", then a second line.
        final String msg = in + "#read(byte[]) returned invalid result: " + read + "\nThe InputStream implementation is buggy.";
        throw new IllegalStateException(msg);
    }

    public static void throwUtf8TooLong(long utf8Length) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + utf8Length);
    }

    public static void throwIllegalState(Object statusError, String format) {
        // The message is format followed by statusError's string form, joined directly; format is
        // not used as a pattern.
        throw new IllegalStateException(format + statusError);
    }

    public static void throwIllegalArgumentWithArgs(Object valueOf, String str, Object valueOf2) {
        // The message joins str, then valueOf, then valueOf2, with no separators.
        throw new IllegalArgumentException(str + valueOf + valueOf2);
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwRuntimeWithArgsAndCause(String a, Object b, Object c, Object d, Object e, Throwable cause) {
        // Joins a through e in that order with no separators and keeps cause as the chained cause.
        throw new RuntimeException(a + b + c + d + e, cause);
    }

    public static void throwRuntimeWithCause(String format, Object string, Throwable e) {
        throw new RuntimeException(format + string, e);
    }

    public static void throwFormattedIndexError(String format, Object[] objects) {
        // Here format is a real String.format pattern filled from objects; a bad pattern throws
        // IllegalFormatException instead.
        throw new ArrayIndexOutOfBoundsException(String.format(format, objects));
    }

    public static void throwIllegalStateCause(Throwable e) {
        throw new IllegalStateException(e);
    }

    public static void throwIllegalStateDefault() {
        throw new IllegalStateException();
    }

    public static void throwIllegalArgumentMessage(Object obj, String message) {
        throw new IllegalArgumentException(message + obj);
    }

    public static void throwNullPointer(String value) {
        throw new NullPointerException(value);
    }

    public static void throwIllegalStateMessage(Object obj, String message) {
        throw new IllegalStateException(message + obj);
    }

    public static void throwIOException(Object str2, String format) {
        // The outer throw only satisfies the compiler; sneakyThrow throws first, so its return
        // value never exists.
        throw sneakyThrow(new IOException(format + str2));
    }

    @Override
    public boolean test() {
        return false;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is, and
        // callers need no throws clause because T is inferred as an unchecked type.
        throw (T) thrown;
    }
}
