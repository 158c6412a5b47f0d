/*
 * A singleton object that takes everything from AbstractBase and adds nothing.
 */
package unnamed

object ConstantHolder : AbstractBase()
