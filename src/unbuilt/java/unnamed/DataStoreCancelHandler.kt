package unnamed

import java.util.concurrent.CancellationException

// Completes the update's acknowledgement exceptionally, defaulting to a cancellation error.
internal object DataStoreCancelHandler : Function2<ng2.a, Throwable?, Unit> {
  public override fun invoke(message: ng2.a, e: Throwable?) {
    val ack = message.b
    // A null cause still fails the update, reported as a plain cancellation error.
    val cancellationException: Throwable = e ?: CancellationException(
        "DataStore scope was cancelled before updateData could complete"
    )
    (ack as a50).I(d50(cancellationException))
  }
}
