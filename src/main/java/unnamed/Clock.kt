/*
 * Both functions return System.currentTimeMillis, so wall-clock milliseconds since the epoch.
 */
package unnamed

object Clock {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
