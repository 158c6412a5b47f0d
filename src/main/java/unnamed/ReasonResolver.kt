package unnamed

/**
 * Gives a fixed reason string for a known crash pattern, or null when none matches.
 */
interface ReasonResolver {
    fun resolveReason(th: Throwable): String?
}
