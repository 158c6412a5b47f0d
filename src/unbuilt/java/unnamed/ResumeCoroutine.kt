/*
 * Suspends the caller on await of the owner's signal.
 */
package unnamed

public suspend fun resumeCoroutine(owner: SignalOwner) {
    val signal = owner.signal
    signal.await()
}
