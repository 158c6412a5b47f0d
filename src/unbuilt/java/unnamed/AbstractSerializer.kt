/*
 * Base for string serializers that holds a config, type strategies and a buffer, with a shared
 * default instance in its companion. serialize encodes into a pooled text buffer and returns its
 * string, releasing the buffer's chars even on failure. deserialize decodes through a TypeLookup
 * over the input and calls finish after decoding.
 */
package unnamed

abstract class AbstractSerializer protected constructor(
    configs: SerializerConfig,
    strategies: TypeStrategies) {
    val myConfig: SerializerConfig
    val strategies: TypeStrategies
    val buffer: SerializerBuffer

    init {
        this.myConfig = configs
        this.strategies = strategies
        this.buffer = SerializerBuffer()
    }

    fun <T> deserialize(deserializer: ValueSerializer<T>, string: String): T {
        val typeLookup = TypeLookup.create(this, string)
        val result = DeserializerImpl(this, EncodeMode.OBJ, typeLookup, deserializer.descriptor, null).decode(deserializer)
        typeLookup.finish()
        return result
    }

    fun <T> serialize(serializer: ValueSerializer<T>, value: T): String {
        val editable = TextBuffer()
        try {
            SerializerImpl(editable, this, EncodeMode.OBJ, arrayOfNulls(EncodeMode.entries.size)).encode(serializer, value)
            return editable.toString()
        } finally {
            ReleaseHolder.charPool.release(editable.chars)
        }
    }

    companion object DefaultSerializer : AbstractSerializer(SerializerConfig(), EmptyTypeStrategies)
}
