package unnamed

/**
 * A member of ListenerRegistry.
 */
interface RegistryListener
