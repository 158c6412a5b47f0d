/*
 * Supplies the current wall-clock time in milliseconds as a no-argument function object.
 */
package unnamed

object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
