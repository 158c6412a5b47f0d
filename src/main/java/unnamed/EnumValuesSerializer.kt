package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Written from its caller (MultiCaseTask 3, the lazy descriptor of an enum serializer): the enum's
 * [values] and the descriptor given in place of the built one, if any.
 */
class EnumValuesSerializer(val values: Array<out Enum<*>>, val overriddenDescriptor: SerialDescriptor? = null)
