/*
 * Represents a job state that is incomplete and inactive: it exposes the handler list given at
 * construction, and isActive always returns false.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class ScopeHolder implements Incomplete {
    public final NodeList scope;

    public ScopeHolder(NodeList handlerList) {
        this.scope = handlerList;
    }

    @Override
    public final NodeList getList() {
        return this.scope;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
