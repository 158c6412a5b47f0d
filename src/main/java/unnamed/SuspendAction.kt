package unnamed

/** A suspending action that CoroutineTask2 (kind 1) runs (lost type; named only by that caller). */
interface SuspendAction {
    suspend fun execute()
}
