package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

/**
 * Written from its caller (MultiCaseTask 6, which maps each JSON name of a descriptor to its
 * element index): the checks made while that map is built.
 */
@OptIn(ExperimentalSerializationApi::class)
object JsonNamesUtils {
    /** A JSON name of an element that is also an element's own name is ambiguous when decoding. */
    fun validateNames(json: Json, descriptor: SerialDescriptor) {
        if (!json.configuration.useAlternativeNames) return
        for (index in 0 until descriptor.elementsCount) {
            val names = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()?.names ?: continue
            for (name in names) {
                val other = descriptor.getElementIndex(name)
                if (other >= 0 && other != index) throw IllegalStateException(
                    "The suggested name '$name' for ${descriptor.getElementName(index)} is already the name of ${descriptor.getElementName(other)} in $descriptor"
                )
            }
        }
    }

    /** Maps [name] to [index]; a name already taken by another element is an error. */
    fun putName(names: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
        val taken = names[name]
        if (taken != null) throw IllegalStateException(
            "The suggested name '$name' for $entity ${descriptor.getElementName(index)} is already one of the names for $entity ${descriptor.getElementName(taken)} in $descriptor"
        )
        names[name] = index
    }
}
