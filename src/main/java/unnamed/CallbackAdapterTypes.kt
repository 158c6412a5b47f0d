package unnamed

import android.content.SharedPreferences

/** Whether a screen is ready (lost name, written from CallbackAdapter: `isReady()`). */
fun interface ReadyCheck {
    fun isReady(): Boolean
}

/** A string setting's key and default (lost name, written from CallbackAdapter's string delegate). */
interface DefaultValueHolder {
    val name: String
    val defaultValue: String
}

/** The owner of a string setting, with the preferences it is read from (lost name, written from CallbackAdapter). */
interface PreferenceHolder {
    val prefs: SharedPreferences
}
