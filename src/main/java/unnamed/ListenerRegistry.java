/*
 * Holds one shared, insertion-ordered set of listeners, and removal is synchronized on the
 * registry instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ListenerRegistry {
    public static final LinkedHashSet listeners = new LinkedHashSet();

    public final synchronized void unregister(RegistryListener listener) {
        listeners.remove(listener);
    }
}
