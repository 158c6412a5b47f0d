package unnamed

/**
 * Whether the quick-launch flashlight notification is switched on.
 */
class NotificationSettings(private val store: KeyValueStore) {
    fun isEnabled(): Boolean = store.getBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", false)
}
