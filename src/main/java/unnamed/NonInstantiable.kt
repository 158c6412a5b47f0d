/*
 * A class with only a private constructor, so no outside code can instantiate it.
 */
package unnamed

class NonInstantiable private constructor()
