package unnamed

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Written from its caller (MultiCaseTask 9): the builder block of a contextual descriptor named
 * after a polymorphic [serializer]'s base class. Kind 1 (the only one called) adds no elements: the
 * contextual descriptor stands for whatever the serializers module provides.
 */
class DescriptorBuilderAction(private val serializer: Any, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        if (kind != 1) throw IllegalArgumentException("Unknown descriptor builder $kind for $serializer")
    }
}
