package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Written from its caller (MultiCaseTask 12): the builder block of a sealed class serializer's
 * descriptor (kind 0, the only one called): the "type" discriminator and the contextual "value".
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class SealedDescriptorBuilderAction(private val serializer: SealedClassSerializer<*>, private val kind: Int) :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        if (kind != 0) throw IllegalArgumentException("Unknown sealed descriptor builder $kind")
        builder.element("type", String.serializer().descriptor)
        builder.element(
            "value",
            buildSerialDescriptor("kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>", SerialKind.CONTEXTUAL)
        )
    }
}
