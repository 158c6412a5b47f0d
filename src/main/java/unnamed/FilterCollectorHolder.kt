package unnamed

import java.util.concurrent.locks.ReentrantLock

/**
 * Written from FilterSelectorAdapter's second branch, the only place that names it: listeners,
 * by key, that are handed a set of changed names; [lock] guards the map.
 */
class FilterCollectorHolder {
    val lock = ReentrantLock()
    val listeners = LinkedHashMap<Any, (Set<*>) -> Unit>()
}
