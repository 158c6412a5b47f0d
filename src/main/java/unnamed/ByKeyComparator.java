/*
 * Orders SortKeys.Key objects by their key field using Kotlin's compareValues, which sorts null
 * before any non-null key.
 */
package unnamed;

import java.util.Comparator;

public final class ByKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((SortKeys.Key) obj).key, ((SortKeys.Key) obj2).key);
    }
}
