/*
 * Immutable pair of a string and a long stamp, both set once by the constructor.
 */
package unnamed;

public final class TimedValue {
    public final String value;
    public final long timestamp;
    public TimedValue(String input, long index) {
        value = input;
        timestamp = index;
    }
}
