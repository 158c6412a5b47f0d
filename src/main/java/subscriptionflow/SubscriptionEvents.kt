package subscriptionflow

/** The paywall's events that SubscriptionActivity2 posts (lost; written from its calls). */
sealed interface SubscriptionEvent

/** The paywall was opened for [placement]. */
data class SubscriptionOpenedEvent(val placement: String) : SubscriptionEvent

/** The paywall was closed. */
object SubscriptionClosedEvent : SubscriptionEvent

/** The paywall's flow is over. */
object SubscriptionFinishedEvent : SubscriptionEvent
