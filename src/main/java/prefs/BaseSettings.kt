package prefs

import android.content.Context

import unnamed.DefaultKeyValueStore

/** Settings kept in one SharedPreferences file; [storage] reads and writes the values. */
abstract class BaseSettings(context: Context, name: String) {

    val storage = DefaultKeyValueStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    fun isSoundOn(): Boolean = storage.getBoolean("soundOn", true)

    fun isVibrationOn(): Boolean = storage.getBoolean("vibrationOn", true)

    fun isLargeViewOn(): Boolean = storage.getBoolean("largeViewOn", false)

    /** Same key as the drawer's quick-launch switch. */
    fun isQuickLaunchOn(): Boolean = storage.getBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", false)
}
