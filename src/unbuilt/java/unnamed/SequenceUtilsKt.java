/*
 * Helpers for Kotlin sequences, each of which walks the iterator once. firstOrNull and toList stop
 * or build according to how many elements exist, joinToString concatenates with a separator, and
 * mapSequence only wraps the sequence in lazy stages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceUtilsKt extends SequenceUtilsBase {
    public static <T> T firstOrNull(Sequence<? extends T> sequence) {
        Iterator<? extends T> it = sequence.iterator();
        // An empty sequence returns null, so a null first element cannot be told apart from an
        // empty sequence.
        if (!it.hasNext()) {
            return null;
        }
        return (T) it.next();
    }

    public static <T> String joinToString(Sequence<? extends T> sequence, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int count = 0;
        for (Iterator<? extends T> it = sequence.iterator(); it.hasNext();) {
            T element = it.next();
            // The separator goes before every element after the first, so a, b, c with ", " gives
            // "a, b, c", and an empty sequence gives "".
            if (++count > 1) {
                sb.append((CharSequence) separator);
            }
            // Element formatting is left to AppendableUtils.appendElement with no transform
            // function.
            AppendableUtils.appendElement(sb, element, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    public static FilteredSequence mapSequence(Sequence sequence, Function1 function1) {
        // Nothing is mapped here; the mapping and the SwitchFunction(17) filter run only when the
        // result is iterated.
        MappedSequence mapped = new MappedSequence(sequence, function1);
        SwitchFunction switchFunction = new SwitchFunction(17);
        return new FilteredSequence(mapped, false, switchFunction);
    }

    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        // The list type depends on size: empty and single-element results come from CollectionsKt,
        // and only two or more elements produce a new ArrayList, so callers should not count on
        // being able to modify the result.
        if (!it.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
