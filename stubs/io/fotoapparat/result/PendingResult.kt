// Stands in for the Fotoapparat camera library (not served by any registry): a result computed
// when asked for.
package io.fotoapparat.result

class PendingResult<T> internal constructor(private val result: () -> T) {
    /** Computes the result on the calling thread; a failure is thrown. */
    fun await(): T = result()

    /** Computes the result on the calling thread and hands it to [callback]; a failure hands null. */
    fun whenAvailable(callback: (T?) -> Unit) {
        callback(runCatching { result() }.getOrNull())
    }
}
