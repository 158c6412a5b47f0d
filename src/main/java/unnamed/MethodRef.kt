package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Lost; R8's merged class of bound no-argument method references, written from AttributionResolver:
 * of its indexes only 2, UserTypeSource::userType, is known.
 */
class MethodRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? = (receiver as UserTypeSource).userType()
}
