package unnamed

/**
 * Supplies the time a session is measured by; the application start uses kind 9, the wall clock.
 */
class SessionValueProvider(val kind: Int) : () -> Long {
    override fun invoke(): Long = Clock.currentTimeMillis()
}
