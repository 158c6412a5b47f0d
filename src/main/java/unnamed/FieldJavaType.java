package unnamed;

import java.io.Serializable;

import okio.ByteString;

/**
 * Default value for each field type; ENUM and MESSAGE default to null.
 */
public enum FieldJavaType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    private FieldJavaType(Serializable serializable) {
        this.defaultValue = serializable;
    }
}
