package unnamed

import kotlinx.coroutines.Deferred

/**
 * Lost name (CallbackDispatcher's branches 0-2, the providers' completion handlers): a provider's
 * request in flight, kotlinx.coroutines' Deferred (AppInfoProvider's inFlight fetch).
 */
typealias PendingRequest = Deferred<*>
