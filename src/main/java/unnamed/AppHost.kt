package unnamed

/**
 * Marks the application that hosts the app's configuration; AppConfig casts the instance to it.
 */
interface AppHost
