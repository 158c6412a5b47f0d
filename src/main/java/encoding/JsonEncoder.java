package encoding;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

/** Writes values as JSON. */
public final class JsonEncoder {
    /** Writes the value as JSON text: maps, collections, arrays, numbers and booleans as such, anything else as a quoted string. */
    public void encode(Object value, Writer writer) throws IOException {
        Object json = JSONObject.wrap(value);
        writer.write(json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json));
    }
}
