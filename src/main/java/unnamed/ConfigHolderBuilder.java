package unnamed;

/**
 * Lost builder that ConfigHolder.createDefault starts with a value; it keeps that value.
 */
public final class ConfigHolderBuilder {
    public final int value;

    public ConfigHolderBuilder(int value) {
        this.value = value;
    }
}
