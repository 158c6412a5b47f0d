/*
 * Single shared instance of AbstractBase, adding no members of its own.
 */
package unnamed

object DefaultSettings3 : AbstractBase()
