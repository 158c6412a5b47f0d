package unnamed

sealed class ItemSelector {

    abstract fun select(items: List<Item>): Item?

    internal class ConstantSelector(val value: Item) : ItemSelector() {

        // Ignores the list, so even an empty list yields value.
        override fun select(items: List<Item>): Item? {
            return value
        }

        // Equal when wrapping equal items; hashCode follows the item to match.
        override fun equals(other: Any?): Boolean {
            return other is ConstantSelector && other.value == value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }
    }

    /**
     * No equals override, so two instances compare by identity.
     */
    internal class FunctionSelector(
        val selector: (List<Item>) -> Item?
    ) : ItemSelector() {

        override fun select(items: List<Item>): Item? {
            return selector(items)
        }
    }
}
