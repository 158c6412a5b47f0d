package unnamed

/**
 * Lost; written from AttributionResolver: the user type of the stored attribution
 * (UserAttributionLogger's "user_attribution_user_type"), null before one is stored.
 */
class UserTypeSource {
    fun userType(): UserType? =
        DefaultKeyValueStore().getString("user_attribution_user_type", null)?.let { name -> UserType.entries.firstOrNull { it.name == name } }
}

/** Lost; written from AttributionResolver: its clock, the current time in milliseconds. */
object ClockFunction : () -> Long {
    override fun invoke(): Long = Clock.now()
}
