/*
 * Single shared instance of AbstractBase, adding no members of its own.
 */
package unnamed

object DefaultHolder : AbstractBase()
