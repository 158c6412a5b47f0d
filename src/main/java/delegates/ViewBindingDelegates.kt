package delegates

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding property of a custom view or a view holder (lost; written from its callers,
 * PromotionLastStageView and the paywall's pager adapters): [bind] makes the binding of [owner] on
 * the first read, and later reads return the same binding.
 */
object ViewBindingDelegates {
    @JvmStatic
    fun <V : Any, T> viewBinding(owner: V, bind: (V) -> T): ReadOnlyProperty<V, T> = object : ReadOnlyProperty<V, T> {
        private var binding: T? = null

        override fun getValue(thisRef: V, property: KProperty<*>): T = binding ?: bind(owner).also { binding = it }
    }
}
