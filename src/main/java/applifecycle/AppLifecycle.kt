package applifecycle

/** Lost name, written from its implementer (InstallationIdCopier): the application's lifecycle. */
object AppLifecycle {
    /** A listener of the application's lifecycle (its implementer overrides nothing). */
    interface AppLifecycleListener
}
