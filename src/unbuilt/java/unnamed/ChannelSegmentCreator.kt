package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A function that creates a new channel segment.
 */
object ChannelSegmentCreator: FunctionReferenceImpl(2, ChannelSegments::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1),
    Function2<Long, ChannelBufferSegment, ChannelBufferSegment> {
    /**
     * Throws NullPointerException if prev has no channel. The new segment shares prev's channel
     * and links back to prev.
     */
    override fun invoke(id: Long, prev: ChannelBufferSegment): ChannelBufferSegment =
        ChannelBufferSegment(id, prev, prev.channel!!, 0)
}
