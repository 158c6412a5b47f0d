/*
 * Holds one mutable string; createDefault returns a ConfigHolderBuilder built with 0.
 */
package unnamed;

public final class ConfigHolder {
    
    public String value;
    
    public static ConfigHolderBuilder createDefault() {
        return new ConfigHolderBuilder(0);
    }

}
