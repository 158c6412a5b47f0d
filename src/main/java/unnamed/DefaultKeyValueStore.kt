/*
 * Reads and writes single values in one SharedPreferences file. Each setter and remove opens its
 * own editor and finishes with apply, which updates the in-memory values at once and writes to
 * disk in the background, so a read right after a write sees the new value.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Key/value store over the application's default shared preferences (the file PreferenceManager reads).
 */
class DefaultKeyValueStore @JvmOverloads constructor(
    private val preferences: SharedPreferences = BaseApplication.getInstance().let {
        /**
         * The file is named after the package plus "_preferences", for example "a.b_preferences",
         * in private mode; the no-argument constructor needs BaseApplication's instance to exist
         * already.
         */
        it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
    },
) : KeyValueStore {

    override fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    override fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    override fun setInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

    override fun setLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    // An absent key returns the default, which may be null; a key stored with another type makes
    // the read throw ClassCastException.
    override fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    // Passing null as the value removes the key, as remove does.
    override fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
