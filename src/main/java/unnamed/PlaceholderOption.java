/*
 * Final BaseOption subtype that adds no members of its own.
 */
package unnamed;

public final class PlaceholderOption extends BaseOption {
}
