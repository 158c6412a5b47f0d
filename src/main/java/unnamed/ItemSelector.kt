/*
 * Picks a serializer from a list of candidates, either by always returning one fixed serializer or
 * by calling a stored function that may also return null.
 */
package unnamed

import kotlinx.serialization.KSerializer

sealed class ItemSelector {

    abstract fun select(items: List<KSerializer<*>>): KSerializer<*>?

    internal class ConstantSelector(val value: KSerializer<*>) : ItemSelector() {

        override fun select(items: List<KSerializer<*>>): KSerializer<*>? {
            return value
        }

        // Equality and hash code both rest on the wrapped serializer, so constant selectors over
        // equal serializers compare equal.
        override fun equals(other: Any?): Boolean {
            return other is ConstantSelector && other.value == value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }
    }

    internal class FunctionSelector(
        val selector: (List<KSerializer<*>>) -> KSerializer<*>?
    ) : ItemSelector() {

        override fun select(items: List<KSerializer<*>>): KSerializer<*>? {
            return selector(items)
        }
    }
}
