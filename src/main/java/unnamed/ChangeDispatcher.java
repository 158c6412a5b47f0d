package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Written from ActionRunnable2 (kinds 4, 5; no first-commit file declares it): keeps the callback
 * registry and hands each change event to its listeners, in the order they were added.
 */
public final class ChangeDispatcher {
    public final CallbackRegistry registry = new CallbackRegistry();
    public final List<Consumer<Object>> listeners = new ArrayList<>();

    public void dispatch(Object event) {
        for (Consumer<Object> listener : new ArrayList<>(listeners)) {
            listener.accept(event);
        }
    }
}
