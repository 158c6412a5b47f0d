/*
 * Declares an empty sealed root whose subclasses must share its module and package.
 */
package unnamed

sealed class DefaultBase
