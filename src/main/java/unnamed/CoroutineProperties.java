package unnamed;

/**
 * Lost class whose static value MainDispatcherHolder reads before it starts (only to have this
 * class initialised first); the library behind it is not known, so it holds just the value.
 */
public final class CoroutineProperties {
    public static int value;
}
