package unnamed

/**
 * The app's entry in ListenerRegistry, registered by the notification start task.
 */
class AppListener : RegistryListener
