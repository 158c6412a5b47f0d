/*
 * Suspend block that reads or initializes data-store data and then runs the write scope, keeping
 * both results in shared Ref holders.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import kotlin.jvm.internal.Ref

internal class DataStoreRetryLambda(
  private val currentDownPromise: Ref.ObjectRef<Any>,
  private val actor: MultiProcessDataStoreActor<Any>,
  private val newDataAndHash: Ref.IntRef
) : suspend () -> Unit {
  override suspend fun invoke() {
    try {
      currentDownPromise.element =
        actor.readAndInitOrPropagateAndThrowFailure()
      newDataAndHash.element =
        actor.writeActor.writeScope()
    } catch (ex: CorruptionException) {
      // If the read itself threw, this is whatever the holder contained before.
      val curData: Any = currentDownPromise.element
      newDataAndHash.element = actor.handleCorruption(curData, true)
    }
  }
}
