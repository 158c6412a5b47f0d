/*
 * Declares an empty sealed base type; its subclasses must share this package and module.
 */
package unnamed

sealed class AbstractBase
