/*
 * Keeps one global map from action type to a list of Runnables, and runs every Runnable registered
 * for the go-to-app-store action in list order.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ActionHandlers {
    public static final LinkedHashMap handlers = new LinkedHashMap();

    public static final void runGoToAppStore() {
        Iterable iterable = (List) handlers.get(ActionType.GoToAppStore);
        // When no list is registered for the action, nothing runs and nothing is thrown.
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ((Runnable) it.next()).run();
            }
        }
    }
}
