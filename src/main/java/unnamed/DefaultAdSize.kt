/*
 * A single shared AdSizeSpec instance that adds nothing of its own.
 */
package unnamed

object DefaultAdSize : AdSizeSpec()
