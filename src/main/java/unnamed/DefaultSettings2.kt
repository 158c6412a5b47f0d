/*
 * Single shared instance of AbstractBase with no members of its own.
 */
package unnamed

object DefaultSettings2 : AbstractBase()
