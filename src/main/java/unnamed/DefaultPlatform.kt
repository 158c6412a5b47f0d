/*
 * Provides one shared instance of AbstractBase that adds nothing to it.
 */
package unnamed

object DefaultPlatform : AbstractBase()
