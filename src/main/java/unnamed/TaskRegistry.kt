package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Lost; written from CallbackDispatcher's branch 11 (a task's completion handler): tasks kept by
 * key; a task's [Entry] leaves by its key once the task completes.
 */
class TaskRegistry {
    private val entries = ConcurrentHashMap<Any, Entry>()

    fun remove(key: Any) {
        entries.remove(key)
    }

    class Entry(val key: Any)
}
