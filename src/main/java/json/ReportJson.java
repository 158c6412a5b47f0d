package json;

import android.util.JsonReader;

import encoding.JsonEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the parts of a crash report from JSON, and holds the encoder that writes them. */
public final class ReportJson {
    public static final JsonEncoder ENCODER = new JsonEncoder();

    private ReportJson() {
    }

    /** Reads one object of a report. */
    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }

    /** Reads one stack frame object: its fields by name, in the order read. */
    public static Object parseFrame(JsonReader jsonReader) throws IOException {
        Map<String, Object> frame = new LinkedHashMap<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            frame.put(jsonReader.nextName(), parseElement(jsonReader));
        }
        jsonReader.endObject();
        return frame;
    }

    /** Reads one JSON value: an object as a map, an array as a list, a number as its text. */
    public static Object parseElement(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT:
                return parseFrame(jsonReader);
            case BEGIN_ARRAY: {
                List<Object> items = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    items.add(parseElement(jsonReader));
                }
                jsonReader.endArray();
                return items;
            }
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                return jsonReader.nextString();
        }
    }
}
