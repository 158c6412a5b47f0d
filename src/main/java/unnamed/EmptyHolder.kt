/*
 * A singleton object that adds no members to what AbstractBase provides.
 */
package unnamed

object EmptyHolder : AbstractBase()
