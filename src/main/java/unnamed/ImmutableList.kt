/*
 * A List subtype that adds no members; E is covariant, as in List.
 */
package unnamed

public interface ImmutableList<out E> : List<E>
