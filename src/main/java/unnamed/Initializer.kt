package unnamed

/**
 * Written from its implementer (CloudXInitializer) and the ads' start (ProviderInitCoroutine): a
 * piece of start-up work the application runs; [onCanceled] undoes it when it is given up.
 */
interface Initializer {
    fun onCanceled()

    suspend fun initialize()
}
