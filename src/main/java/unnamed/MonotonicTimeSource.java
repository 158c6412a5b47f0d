/*
 * Singleton TimeMarkSource whose marks come from Kotlin's monotonic TimeSource; toString names
 * System.nanoTime as its clock.
 */
package unnamed;

import kotlin.time.TimeMark;

public final class MonotonicTimeSource implements TimeMarkSource {
    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }

    @Override
    public final TimeMark markNow() {
        return ((kotlin.time.TimeSource) kotlin.time.TimeSource.Monotonic.INSTANCE).markNow();
    }
}
