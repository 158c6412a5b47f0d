package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Holds values stored under keys and a set of {@link Closeable} objects. Values stored
 * after it has been closed are closed right away.
 */
public abstract class CloseableCollector {

    public final HashMap keyToValue = new HashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    public volatile boolean closed = false;

    public CloseableCollector() {
    }

    /**
     * Creates the collector with a set of Closeables
     */
    public CloseableCollector(Closeable... closeables) {
        this.closeables.addAll(Arrays.asList(closeables));
    }

    /**
     * Non-Closeable values are ignored. An IOException goes to a RuntimeException instead of
     * being declared.
     */
    public static void closeWithoutException(Object closeable) {
        if (closeable instanceof Closeable) {
            try {
                ((Closeable) closeable).close();
            }
            catch (IOException exception) {
                throw new RuntimeException(exception);
            }
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onCleared() {
    }

    /**
     * The first value stored under a key wins. Later calls get that value back and newValue is not
     * stored. Lookup and put share one lock so racing callers agree.
     */
    public final Object setTagIfAbsent(Object newValue, String key) {
        Object previous;
        synchronized (keyToValue) {
            previous = keyToValue.get(key);
            if (previous == null) {
                keyToValue.put(key, newValue);
            }
        }
        if (previous != null) {
            newValue = previous;
        }
        // Once closed, the value is closed before it is returned, even if it was stored earlier.
        if (closed) {
            closeWithoutException(newValue);
        }
        return newValue;
    }


}
