/*
 * Empty class that cannot be constructed from outside, since its only constructor is private.
 */
package unnamed

public class ConstructorMarkerHolder private constructor()
