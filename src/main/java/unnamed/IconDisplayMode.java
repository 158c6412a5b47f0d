/*
 * Whether an item shows its icon together with its text or the icon alone.
 */
package unnamed;

public enum IconDisplayMode {
    ICON_AND_TEXT,
    ICON_ONLY
}
