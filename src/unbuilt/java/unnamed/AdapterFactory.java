package unnamed;

public interface AdapterFactory {
    /**
     * Turns one adapter request into an adapter instance.
     */
    AdapterInstance createAdapter(AdapterRequest adapterRequest);
}
