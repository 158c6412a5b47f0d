package unnamed

/**
 * The type DateRange is declared as (lost; the first commit names it SubscriptionCallback, but the
 * built SubscriptionCallback is a controller with two flows that a date range doesn't implement).
 * DateRange calls nothing on it.
 */
interface SubscriptionCallback2
