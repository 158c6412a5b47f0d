/*
 * Presents a CharSequence as a Kotlin Sequence of its characters; each iterator call returns a
 * fresh iterator that starts at the first character.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class CharSequenceSequence implements Sequence {
    public final CharSequence sequence;

    public CharSequenceSequence(CharSequence charSequence) {
        this.sequence = charSequence;
    }

    @Override
    public final Iterator iterator() {
        return kotlin.text.StringsKt.iterator(this.sequence);
    }
}
