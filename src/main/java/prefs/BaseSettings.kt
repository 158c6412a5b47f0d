package prefs

import android.content.Context
import android.content.SharedPreferences

/** Settings kept in one SharedPreferences file; [storage] reads and writes the values. */
abstract class BaseSettings(context: Context, name: String) {

    val storage = Storage(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    fun isSoundOn(): Boolean = storage.getBoolean("soundOn", true)

    fun isVibrationOn(): Boolean = storage.getBoolean("vibrationOn", true)

    fun isLargeViewOn(): Boolean = storage.getBoolean("largeViewOn", false)

    /** Same key as the drawer's quick-launch switch. */
    fun isQuickLaunchOn(): Boolean = storage.getBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", false)

    class Storage(private val preferences: SharedPreferences) {
        fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

        fun setBoolean(key: String, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }

        fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

        fun setInt(key: String, value: Int) {
            preferences.edit().putInt(key, value).apply()
        }
    }
}
