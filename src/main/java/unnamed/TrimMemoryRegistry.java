/*
 * Registers and removes listeners that receive an Integer trim-memory level.
 */
package unnamed;

import androidx.core.util.Consumer;

public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(Consumer<Integer> listener);

    void removeOnTrimMemoryListener(Consumer<Integer> listener);
}
