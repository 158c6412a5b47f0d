/*
 * Resumes a suspended coroutine from task failure and cancellation callbacks. In mode 0 a failure
 * resumes with its exception and a cancellation with an empty list. In mode 1 a cancellation
 * resumes with an exception and a failure with an empty list.
 */
package unnamed

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

class TextRecognitionCallback(
    private val continuation: kotlin.coroutines.Continuation<Any?>, private val mode: Int
) : OnFailureListener, OnCanceledListener {

    override fun onCanceled() {
        when (mode) {
            1 -> {
                continuation.resumeWith(Result.failure(RuntimeException("Text identification has been canceled!")))
            }

            else -> {
                continuation.resumeWith(Result.success(emptyList<Any>()))
            }
        }
    }

    override fun onFailure(e: Exception) {
        when (mode) {
            0 -> {
                continuation.resumeWith(Result.failure(e))
            }

            else -> {
                // Only this exact message text logs the event; every other failure also becomes an
                // empty result, with nothing logged.
                if (e.message == "Waiting for the text optional module to be downloaded. Please wait.") {
                    AppLogger.hub.instance.log("TextRecognitionModelMissedDuringScan")
                }
                continuation.resumeWith(Result.success(emptyList<Any>()))
            }
        }
    }
}
