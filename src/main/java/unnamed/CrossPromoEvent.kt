package unnamed

/**
 * Written from its caller (FunctionDispatcher kinds 8 and 9, the app-open cross-promotion
 * screens' event handlers): an event of an app-open cross-promotion screen. Nothing shows what it holds.
 */
interface CrossPromoEvent
