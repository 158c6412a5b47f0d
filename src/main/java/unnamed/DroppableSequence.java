package unnamed;

import kotlin.sequences.Sequence;

/**
 * Lost type that EmptySequence implements: a sequence that can drop its first elements.
 */
public interface DroppableSequence {
    Sequence drop(int i);
}
