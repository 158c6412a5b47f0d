package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Written from ActionRunnable2 (kinds 4, 5; no first-commit file declares it): the callbacks a
 * host or owner has registered, in the order they came.
 */
public final class CallbackRegistry {
    public final Set<Object> callbacks = new LinkedHashSet<>();
}
