/*
 * Holds one shared AdProvider, created once with argument 28 when the class loads.
 */
package unnamed;

public final class ChannelHolder {
	final public static AdProvider pool = new AdProvider(28);
}
