/*
 * A single shared object that inherits everything from AbstractBase and adds nothing.
 */
package unnamed

object DefaultConfig : AbstractBase()
