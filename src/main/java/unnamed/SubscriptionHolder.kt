package unnamed

/**
 * The subscription holder that TrialToggleViewFactory keeps a reference to (the lost class,
 * written from that field; nothing is called on it there).
 */
class SubscriptionHolder
