package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Another version's purchase events (lost; written from PurchaseEventListener's post). */
object PurchaseEvents {
    @JvmField
    val bus = PurchaseEventBus()
}

/** Hands each posted event to the collectors of [events]. */
class PurchaseEventBus {
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    val events: SharedFlow<Any> get() = _events

    fun post(event: Any) {
        _events.tryEmit(event)
    }
}

/** A product was bought on the purchase screen opened for [placement]. */
data class PurchasedEvent(val placement: String)
