/*
 * Orders Comparable values from highest to lowest by comparing the second argument to the first.
 * Reversing it gives natural ascending order.
 */
package unnamed;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final Comparator reversed() {
        return Comparator.naturalOrder();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // The getClass calls throw NullPointerException for null arguments before any comparison
        // is made.
        comparable.getClass();
        comparable2.getClass();
        return comparable2.compareTo(comparable);
    }
}
