package prefs

import unnamed.DefaultKeyValueStore

/** Settings kept in the app's default store (the one BaseApplication.getPreferences() reads); [storage] reads and writes the values. */
abstract class BaseSettings {

    val storage = DefaultKeyValueStore()

    fun isSoundOn(): Boolean = storage.getBoolean("soundOn", true)

    fun isVibrationOn(): Boolean = storage.getBoolean("vibrationOn", true)

    fun isLargeViewOn(): Boolean = storage.getBoolean("largeViewOn", false)

    /** Same key as the drawer's quick-launch switch. */
    fun isQuickLaunchOn(): Boolean = storage.getBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", false)
}
