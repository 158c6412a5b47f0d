/*
 * Abstract named value whose subclasses supply nextValue; toString is final and always returns the
 * name.
 */
package unnamed

import tasks.TaskQueue

abstract class NamedValue(
    val name: String, val enabled: Boolean = true,
) {
    var observer: TaskQueue? = null
    var lastTick: Long = -1

    /**
     * Get the next value.
     */
    abstract fun nextValue(): Long

    final override fun toString(): String {
        return name
    }
}
