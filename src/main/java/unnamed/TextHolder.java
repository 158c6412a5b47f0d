/*
 * Mutable holder of one string, read through getText and written directly through the public
 * field.
 */
package unnamed;

public final class TextHolder {
    public String text;

    public final String getText() {
        return this.text;
    }
}
