/*
 * A singleton instance of AbstractBase that adds no members of its own.
 */
package unnamed

object DefaultInstanceHolder : AbstractBase()
