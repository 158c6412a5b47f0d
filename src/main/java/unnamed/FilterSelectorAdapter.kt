/*
 * A function reference whose invoke does one of two jobs, chosen by kind. Kind 0 handles a tap on
 * a filter position for a FilterSelectorView receiver. Any other kind passes a set to every
 * listener of a FilterCollectorHolder receiver.
 */
package unnamed

import com.zenrolio.mirror.dialog.selector.FilterSelectorView
import filters.toFilter
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class FilterSelectorAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?>
{
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 ->
            {
                val index = (arg as Number).toInt()
                val view = this.receiver as FilterSelectorView
                val item = view.filterAdapter.currentList[index]
                // Pro items only fire the premium listener: they are neither marked selected nor
                // reported as a filter.
                if (item.isPro) {
                    view.onPremiumClickListener?.invoke()
                } else {
                    view.markSelected(index)
                    view.onFilterSelectedListener?.invoke(item.filterType.toFilter())
                }
                return Unit
            }
            else ->
            {
                val result = (arg as Set<*>)
                val holder = this.receiver as FilterCollectorHolder
                val lock = holder.lock
                lock.lock()
                // Listeners are copied under the lock and called after it is released, so no
                // callback runs while the lock is held, and changes to the map do not affect this
                // pass.
                val listeners = try {
                    holder.listeners.values.toList()
                } finally {
                    lock.unlock()
                }
                listeners.forEach {
                    it(result)
                }
                return Unit
            }
        }
    }
}
