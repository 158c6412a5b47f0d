/*
 * Merges newMap into existingMap and returns the result. If existingMap is not mutable, it is
 * copied first and the copy is returned. An empty newMap returns existingMap unchanged. Both
 * arguments must be ImmutableMap instances, or the casts throw.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
    public static ImmutableMap mergeMaps(Object existingMap, Object newMap) {
        ImmutableMap mergedMap = (ImmutableMap) existingMap;
        AbstractMap otherMap = (ImmutableMap) newMap;
        if (!otherMap.isEmpty()) {
            if (!mergedMap.isMutable) {
                mergedMap = mergedMap.mutableCopy();
            }
            mergedMap.ensureMutable();
            if (!otherMap.isEmpty()) {
                mergedMap.putAll(otherMap);
            }
        }
        return mergedMap;
    }
}
