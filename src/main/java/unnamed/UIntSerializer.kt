/*
 * Serializes a UInt through its Int bit pattern, so values above Int.MAX_VALUE are written as
 * negative Ints and read back unchanged.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer for [UInt]s that encodes them as inline [Int]s.
 */
internal object UIntSerializer : KSerializer<UInt> {

    override val descriptor: SerialDescriptor =
        UInt.serializer().descriptor

    override fun deserialize(decoder: Decoder): UInt = decoder
        .decodeInline(descriptor)
        .decodeInt()
        .toUInt()

    /**
     * toInt keeps all 32 bits, so 4294967295u is encoded as -1, and decoding -1 with toUInt gives
     * 4294967295u again.
     */
    override fun serialize(encoder: Encoder, value: UInt) = encoder
        .encodeInline(descriptor)
        .encodeInt(value.toInt())
}
