/*
 * Builder for a preferences protobuf message; the constructor hands the message to its superclass
 * builder.
 */
package unnamed;

public final class PreferencesProtoBuilder extends androidx.datastore.preferences.protobuf.g implements ProtoMessageBuilder {
    public PreferencesProtoBuilder(androidx.datastore.preferences.protobuf.h message) {
        super(message);
    }
}
