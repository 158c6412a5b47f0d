package unnamed

/**
 * How many times a lost store connection is tried again.
 */
class RetryPolicy(val maxAttempts: Int)
