package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The reference to `PreviewItemAdapter.onItemClicked` that a row's holder calls with its position.
 * Lost name, written from the adapter.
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
