package unnamed

/**
 * Posts an action to the coordinator; kind 0 is the application start.
 */
class CoordinatorRunnable(
    val kind: Int,
    private val coordinator: StartupCoordinator,
    private val action: Runnable,
) : Runnable {
    override fun run() {
        coordinator.run(action)
    }
}
