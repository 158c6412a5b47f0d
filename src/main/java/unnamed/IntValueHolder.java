/*
 * Wraps one int, fixed at construction, as a ValueSpec implementation.
 */
package unnamed;

public final class IntValueHolder implements ValueSpec {
    public final int value;

    public IntValueHolder(int i) {
        this.value = i;
    }
}
