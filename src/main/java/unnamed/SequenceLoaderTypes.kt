package unnamed

// The lost types of `loadSequentially` (SequentialLoadCoroutine.kt): the steps of a load
// sequence, the loader that runs the primary and secondary steps by their position, and the
// listener it reports to (no caller shows its members).
enum class LoadStep { Etc, Primary, Secondary }

interface SequenceLoader {
    suspend fun loadPrimary(listener: LoadListener, index: Int)

    suspend fun loadSecondary(listener: LoadListener, index: Int)
}

interface LoadListener
