/*
 * An ENUM-kind serial descriptor whose value names are added one by one with addElement, each
 * value's index being the order it was added. Name lookups, optional flags and toString all read
 * the two parallel lists that addElement fills together.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Written from its caller (MultiCaseTask 3): the descriptor of an enum named [serialName] with room
 * for [elementsCount] values, each added by name in order; each value is an object descriptor.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class, SealedSerializationApi::class)
class EnumTypeDescriptor(override val serialName: String, elementsCount: Int) : SerialDescriptor {
    /**
     * Position i of names and of optional belongs to the same value, so both lists grow only
     * together through addElement.
     */
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override val kind: SerialKind get() = SerialKind.ENUM
    /**
     * Counts the values added so far, not the capacity passed in; before any addElement it is 0.
     */
    override val elementsCount: Int get() = names.size
    override fun getElementName(index: Int): String = names[index]
    /**
     * A name never added gives UNKNOWN_NAME; with a duplicate name the first index wins.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    /**
     * Builds a new object descriptor on each call, named "Color.RED" for value RED of "Color".
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor =
        buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)
    override fun isElementOptional(index: Int): Boolean = optional[index]
    /**
     * For example "Color(RED, GREEN)".
     */
    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
