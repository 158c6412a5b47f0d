/*
 * Supplies the handler that fails a pending DataStore update when it can no longer run, so a
 * caller waiting on the update's ack gets an exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.datastore.core.SingleProcessDataStore
import java.util.concurrent.CancellationException

// Completes the update's acknowledgement exceptionally, defaulting to a cancellation error.
internal object DataStoreCancelHandler : Function2<SingleProcessDataStore.Message.Update<*>, Throwable?, Unit> {
  public override fun invoke(message: SingleProcessDataStore.Message.Update<*>, e: Throwable?) {
    val ack = message.ack
    // A null cause means plain cancellation, so a CancellationException with a fixed message is
    // used instead.
    val cancellationException: Throwable = e ?: CancellationException(
        "DataStore scope was cancelled before updateData could complete"
    )
    ack.completeExceptionally(cancellationException)
  }
}
