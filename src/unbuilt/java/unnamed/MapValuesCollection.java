/*
 * Presents an ArrayMap's values as a Collection whose reads and removals go straight to the map,
 * so a change through either is seen by the other. Adding is rejected. `contains` and `remove`
 * rely on `map.indexOf` returning a non-negative index for a match. Iteration is handed to
 * MapValuesIterator, and the bulk removals walk the map by index.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection implements Collection {

    /**
     * Backing map, shared rather than copied. Its `size` field is read directly.
     */
    public final ArrayMap map;


    public MapValuesCollection(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return map.indexOf(object) >= 0;
    }

    /**
     * Returns true for an empty argument, and stops at the first element that is not found.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        for (Object cachedItem : collection) {
            if (!contains(cachedItem)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapValuesIterator(map);
    }

    @Override
    public final boolean remove(Object object) {
        // Removes only the single entry at the index `indexOf` reports, even when the same value
        // appears more than once.
        int index = map.indexOf(object);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean modified = false;
        int size = map.size;
        for (int i = 0; i < size; ++i) {
            if (collection.contains(map.valueAt(i))) {
                map.removeAt(i);
                // The loop relies on `removeAt` moving later entries down one slot, so it steps
                // `i` back and shrinks `size` to re-examine that slot. For values [a, b, c] with a
                // removed, `i` returns to 0 and b is checked next.
                --i;
                --size;
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean modified = false;
        int size = map.size;
        for (int i = 0; i < size; ++i) {
            // Mirror of `removeAll`: entries whose value is not in the argument are removed with
            // the same index adjustment.
            if (!collection.contains(map.valueAt(i))) {
                map.removeAt(i);
                --i;
                --size;
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public final int size() {
        return map.size;
    }

    @Override
    public final Object[] toArray() {
        int size = map.size;
        Object[] result = new Object[size];
        for (int i = 0; i < size; ++i) {
            result[i] = map.valueAt(i);
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] arr) {
        int size = map.size;
        // An array that is too small is replaced. One that is large enough is filled in place and
        // returned.
        if (arr.length < size) {
            // Allocate a large enough array of the same component type
            arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; ++i) {
            arr[i] = map.valueAt(i);
        }
        // according to the doc. in this case need to set the first spare element to be null
        if (arr.length > size) {
            arr[size] = null;
        }
        return arr;
    }


}
