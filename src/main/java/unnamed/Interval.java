/*
 * A labeled span of time, given by start and end millisecond values.
 */
package unnamed;

public interface Interval {
    long getEndMillis();

    String getLabel();

    long getStartMillis();
}
