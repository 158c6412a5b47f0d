package unnamed

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Written from its caller (MultiCaseTask 9): the builder block of a contextual descriptor named
 * after a polymorphic [serializer]'s base class. Kind 1 (the only one called) adds no elements: the
 * contextual descriptor stands for whatever the serializers module provides. Kind 5 is ProxyFunction0 0's
 * polymorphic descriptor builder (its lost `LambdaDispatcher`).
 */
class DescriptorBuilderAction(private val serializer: Any, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Kind 5 (ProxyFunction0 0): the polymorphic descriptor's elements, the type name and the
        // value, whose contextual descriptor MultiCaseTask 9 builds.
        if (kind == 5) {
            val name = "kotlinx.serialization.Polymorphic<${(serializer as PolymorphicSerializer<*>).baseClass.simpleName}>"
            builder.element("type", String.serializer().descriptor)
            builder.element("value", MultiCaseTask(9, name, serializer).invoke() as SerialDescriptor)
            return
        }
        if (kind != 1) throw IllegalArgumentException("Unknown descriptor builder $kind for $serializer")
    }
}
