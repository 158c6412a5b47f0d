/*
 * Serializes a Map.Entry as a two-element structure whose key and value use the given serializers,
 * building on the library's key-value serializer base. The file-level suppressions let it extend
 * that base class, which sits in the library's internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.KeyValueSerializer

@OptIn(InternalSerializationApi::class)
internal class MapEntrySerializer<K, V>(
    kSerializer: KSerializer<K>,
    vSerializer: KSerializer<V>,
) :
    KeyValueSerializer<K, V, Map.Entry<K, V>>(kSerializer, vSerializer) {
    /**
     * Describes the entry as a class with element "key" at index 0 and "value" at index 1.
     */
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlin.collections.Map.Entry", StructureKind.CLASS) {
            element("key", kSerializer.descriptor)
            element("value", vSerializer.descriptor)
        }

    override val Map.Entry<K, V>.key: K get() = key
    override val Map.Entry<K, V>.value: V get() = value
    /**
     * Decoding produces the data class below, so decoded entries compare by key and value.
     */
    override fun toResult(key: K, value: V): Map.Entry<K, V> = MapEntry(key, value)

    data class MapEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V>
}
