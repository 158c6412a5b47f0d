/*
 * A memberless class whose private constructor blocks creating instances from outside it.
 */
package unnamed

class NonInstantiable2 private constructor()
