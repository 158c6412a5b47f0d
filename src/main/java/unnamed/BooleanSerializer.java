/*
 * Adapts the built-in kotlinx.serialization Boolean serializer to an untyped KSerializer<Object>,
 * so booleans can be encoded and decoded where a serializer over Object is expected.
 */
package unnamed;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BooleanSerializer implements KSerializer<Object> {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    /**
     * Reuses the descriptor of the library's Boolean serializer so the schema matches the built-in
     * one.
     */
    public static final SerialDescriptor DESCRIPTOR = BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE).getDescriptor();

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Casts and unboxes, so a non-Boolean value throws ClassCastException and null throws
        // NullPointerException.
        encoder.encodeBoolean((Boolean) value);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeBoolean();
    }
}
