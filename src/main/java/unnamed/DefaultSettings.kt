/*
 * Declares one shared DefaultSettings instance that adds nothing to AbstractBase.
 */
package unnamed

object DefaultSettings : AbstractBase()
