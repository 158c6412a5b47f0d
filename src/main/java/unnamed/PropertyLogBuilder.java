/*
 * Turns a static registry of property groups into one log string. Callers fill propertiesByName
 * (group name to a map of values) and set debugMode before calling buildLog, which walks the
 * groups in insertion order. For each group that has content, buildLog emits a bracketed block
 * whose name has passed through toSnakeCase.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class PropertyLogBuilder {
    /**
     * Picks the mode letter in every block: "N" when true, "O" when false.
     */
    public static boolean debugMode;
    /**
     * Keys are group names and values are maps whose values are read as CharSequence;
     * LinkedHashMap keeps the output blocks in registration order.
     */
    public static final LinkedHashMap propertiesByName = new LinkedHashMap();

    public static String toSnakeCase(String str) {
        // The lookahead split cuts before each uppercase letter, space or underscore and keeps
        // that character at the start of the next part, so "DarkMode" gives "Dark" and "Mode";
        // empty or blank parts are dropped below.
        Iterable parts = new Regex("(?=[\\p{Lu} _])").split(str, 0);
        ArrayList arrayList = new ArrayList();
        Iterator partIterator = parts.iterator();
        while (partIterator.hasNext()) {
            Object part = partIterator.next();
            if (!StringsKt.isBlank((String) part)) {
                arrayList.add(part);
            }
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator wordIterator = arrayList.iterator();
        while (wordIterator.hasNext()) {
            // A part such as " mode" becomes "_mode", so "Dark mode" joins to "Dark_mode" before
            // the FunctionDispatcher(1) transform is applied.
            arrayList2.add(StringsKt.replace((String) wordIterator.next(), ' ', '_', false));
        }
        return CollectionsKt.joinToString(arrayList2, "", "", "", -1, "...", new FunctionDispatcher(1));
    }

    // Builds one "[Ab:...]" block per property group that has at least one non-empty value.
    public static String buildLog() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) propertiesByName.entrySet()) {
            String key = (String) entry.getKey();
            Map values = (Map) entry.getValue();
            String mode = debugMode ? "N" : "O";
            ArrayList nonEmpty = new ArrayList();
            for (Object valueEntry : values.entrySet()) {
                CharSequence value = (CharSequence) ((Map.Entry) valueEntry).getValue();
                // Null and zero-length values are skipped, so a group whose values are all empty
                // is left out of the output entirely.
                if (value != null && value.length() != 0) {
                    nonEmpty.add(valueEntry);
                }
            }
            String joined = CollectionsKt.joinToString(nonEmpty, "|", "", "", -1, "...", new FunctionDispatcher(0));
            if (joined.length() > 0) {
                builder.append(new StringBuilder("[Ab:").append(mode).append("|").append(toSnakeCase(key)).append("|").append(joined).append("]").toString());
            }
        }
        return builder.toString();
    }
}
