package unnamed;

public abstract class SizeLimits {
    public static final ConstructorMarkerHolder MARKER = null; // the holder has no instance (its constructor is private)
    /**
     * These are compile-time constants, so callers inline them and must be recompiled when they
     * change.
     */
    public static final int LIMIT_PRIMARY = 50;
    public static final int LIMIT_SECONDARY = 30;
}
