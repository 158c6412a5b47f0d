/*
 * A coroutine context element that puts value into a ThreadLocal each time the coroutine runs on a
 * thread. When the coroutine leaves that thread, the element restores the value that was there
 * before. The key is derived from the ThreadLocal, so two elements for the same ThreadLocal
 * replace each other in a context. The remaining overrides make the element behave as a context of
 * one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadLocalKey

class ThreadLocalContext<T>(
    private val value: T,
    private val threadLocal: ThreadLocal<T?>,
) : ThreadContextElement<Any?> {
    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    override fun updateThreadContext(context: CoroutineContext): Any? {
        // The value returned here comes back as oldState in restoreThreadContext, so the thread
        // regains exactly what it held before.
        val previousValue =  threadLocal.get()
        threadLocal.set(value)
        return previousValue
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        @Suppress("UNCHECKED_CAST")
        threadLocal.set(oldState as T)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    /**
     * Lookup succeeds only for this element's own key; any other key yields null.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (this.key == key) {
            @Suppress("UNCHECKED_CAST")
            this as E
        } else {
            null
        }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    /**
     * Adding this element last means it replaces any element with the same key in context, the
     * reverse of the usual priority.
     */
    override fun plus(context: CoroutineContext) = context.plus(this)

    override fun toString() = "ThreadLocal(value=$value, threadLocal = $threadLocal)"
}
