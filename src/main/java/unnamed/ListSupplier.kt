/*
 * Wraps a fixed list as a no-argument function that returns that same list on every call.
 */
package unnamed

class ListSupplier(val list: List<Any?>) : Function0<List<Any?>> {

    override fun invoke(): List<Any?> {
        return this.list
    }

}
