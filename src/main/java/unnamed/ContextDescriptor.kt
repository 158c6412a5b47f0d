/*
 * Wraps an existing serial descriptor so that it also carries a KClass. Every structural query
 * (kind, elements, annotations, nullability) is forwarded unchanged to the wrapped descriptor,
 * while the serial name, equality and hash code also take the class into account. Two wrappers
 * over the same descriptor but with different classes therefore compare unequal.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlin.reflect.KClass

@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
internal class ContextDescriptor(val original: SerialDescriptor, val kClass: KClass<*>) :
    SerialDescriptor {
    /**
     * Computed once at construction by adding the class's simple name in angle brackets, e.g. a
     * descriptor named "Foo" with class Bar gives "Foo<Bar>".
     */
    override val serialName: String = original.serialName + '<' + kClass.simpleName + '>'

    override val isNullable: Boolean get() = original.isNullable
    override val kind: SerialKind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount
    override val annotations: List<Annotation> get() = original.annotations
    override val isInline: Boolean get() = original.isInline

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementAnnotations(index: Int): List<Annotation> =
        original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        original.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    override fun equals(other: Any?): Boolean {
        if (other !is ContextDescriptor) return false
        // Equal only to another wrapper whose wrapped descriptor and class both match; a bare
        // descriptor never equals a wrapper.
        return original == other.original && other.kClass == kClass
    }

    /**
     * Mixes the class hash with the hash of the composed name using the usual multiplier of 31.
     */
    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
