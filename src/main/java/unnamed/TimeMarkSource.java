/*
 * Source of time marks; markNow returns a TimeMark for the current instant.
 */
package unnamed;

import kotlin.time.TimeMark;

public interface TimeMarkSource {
   TimeMark markNow();
}
