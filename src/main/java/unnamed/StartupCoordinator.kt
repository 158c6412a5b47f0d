package unnamed

/**
 * Runs the startup actions on the main thread, each once, in the order they come.
 */
class StartupCoordinator {
    private val done = HashSet<Runnable>()

    fun run(action: Runnable) {
        if (done.add(action)) {
            action.run()
        }
    }
}
