package unnamed;

/**
 * Contract for targets whose text auto-sizing can be set uniformly or to defaults.
 */
public interface AutoSizeTarget {
    void setAutoSizeTextTypeUniformWithConfiguration(int i, int i2, int i3, int i4);

    void setAutoSizeTextTypeWithDefaults(int i);
}
