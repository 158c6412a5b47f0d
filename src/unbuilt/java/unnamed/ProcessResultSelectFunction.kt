/*
 * Function reference object that wraps a channel select outcome into a ReceiveResult.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProcessResultSelectFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // p1 must be a ChannelCore; p2 is ignored.
        val channel = p1 as ChannelCore
        // A closed channel yields a closed result carrying the close cause
        val result = if (p3 === CHANNEL_CLOSED) {
            ReceiveResult.closed(channel.closeCause)
        } else {
            p3
        }
        // Values that are not closed are wrapped unchanged, so callers tell success from closure
        // through ReceiveResult.
        return ReceiveResult(result)
    }

    companion object {
        /**
         * Arity 3 matches the three invoke parameters, and this single instance is shared by every
         * caller.
         */
        val instance = ProcessResultSelectFunction(
            3,
            ChannelCore::class.java,
            "processResultSelectReceiveCatching",
            "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
            0
        )
    }
}
