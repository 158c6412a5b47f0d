/*
 * Holds an enabled flag and an integer limit; DEFAULT is disabled with limit zero.
 */
package unnamed

class Settings2(
	val enabled: Boolean,
	val limit: Int
) {
	companion object {
		val DEFAULT = Settings2(false, 0)
	}
}
