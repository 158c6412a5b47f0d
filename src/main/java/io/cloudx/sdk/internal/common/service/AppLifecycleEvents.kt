/*
 * Adapts the process lifecycle's observer callbacks into a cold Flow, so each collector registers
 * its own observer and removes it when collection stops.
 */
package io.cloudx.sdk.internal.common.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

// Emits the process-wide lifecycle events; observation runs on the main thread.
internal fun processLifecycleEvents(): Flow<Lifecycle.Event> {
    return callbackFlow {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // trySend does not suspend inside the callback; events queue in the buffered channel while
        // the collector is slow.
        val observer = LifecycleEventObserver { _, event ->
            trySend(event)
        }
        lifecycle.addObserver(observer)
        // Keeps the producer open until the collector cancels, then detaches the observer so it is
        // not left registered.
        awaitClose { lifecycle.removeObserver(observer) }
    }.buffer(Channel.BUFFERED).flowOn(Dispatchers.Main.immediate)
}
