package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The reference to `PreviewItemAdapter.onItemClicked` that the pro and text rows' holders call with
 * their position. Lost name, written from the adapter (which named it twice, also as
 * `TextItemClickReference`).
 */
class ProItemClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Int) -> Any? {
    override fun invoke(position: Int): Any? = (receiver as PreviewItemAdapter).onItemClicked(position)
}
