/*
 * Holds only a version-name string constant.
 */
package unnamed;

public final class Version {
    public static final String NAME = "8.3.0";
}
