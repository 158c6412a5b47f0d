@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel as ChannelSegments

// The segments' own type, as the copy's lost name.
private typealias ChannelBufferSegment = kotlinx.coroutines.channels.ChannelSegment<Any?>

/**
 * A function that creates a new channel segment.
 */
object ChannelSegmentCreator: FunctionReferenceImpl(2, ChannelSegments::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1),
    Function2<Long, ChannelBufferSegment, Any?> {
    /**
     * Throws NullPointerException if prev has no channel. The new segment shares prev's channel
     * and links back to prev.
     */
    override fun invoke(id: Long, prev: ChannelBufferSegment): ChannelBufferSegment =
        ChannelBufferSegment(id, prev, prev.channel!!, 0)
}
