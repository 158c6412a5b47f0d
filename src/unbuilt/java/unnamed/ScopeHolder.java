package unnamed;

public final class ScopeHolder implements ScopeProvider {
    public final HandlerList scope;

    public ScopeHolder(HandlerList handlerList) {
        this.scope = handlerList;
    }

    @Override
    public final HandlerList getScope() {
        return this.scope;
    }

    /**
     * Always reports inactive, whatever scope is held.
     */
    @Override
    public final boolean isActive() {
        return false;
    }
}
