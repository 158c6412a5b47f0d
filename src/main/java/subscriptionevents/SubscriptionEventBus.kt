package subscriptionevents

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import subscriptionflow.SubscriptionEvent

/** The paywall's event bus (lost; written from SubscriptionActivity2's posts): each posted event goes to [events]' collectors. */
object SubscriptionEventBus {
    private val _events = MutableSharedFlow<SubscriptionEvent>(extraBufferCapacity = 16)

    val events: SharedFlow<SubscriptionEvent> get() = _events

    fun post(event: SubscriptionEvent) {
        _events.tryEmit(event)
    }
}
