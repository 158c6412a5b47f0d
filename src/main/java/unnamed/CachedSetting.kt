package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * A setting stored under [key] in the application's settings (lost name, written from
 * CachedSettingProperty): a subclass reads the stored value, through the store [getInstance]
 * gives, and [valueTransformation] turns it into the setting's value.
 */
internal abstract class CachedSetting(
    private val key: String,
    private val valueTransformation: (Any?) -> Any?,
) {
    abstract fun readValue(): Any

    /** The application's settings, by type; a Double is kept as its bits in a Long. */
    class Store(private val preferences: SharedPreferences) {
        fun getString(key: String, default: String): String? = preferences.getString(key, default)

        fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

        fun getInt(default: Int, key: String): Int = preferences.getInt(key, default)

        fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

        fun getDouble(key: String, default: Double): Double =
            java.lang.Double.longBitsToDouble(preferences.getLong(key, java.lang.Double.doubleToRawLongBits(default)))

        fun getFloat(key: String, default: Float): Float = preferences.getFloat(key, default)
    }

    companion object {
        /** The store over the application's default preferences file (DefaultKeyValueStore's). */
        fun getInstance(): Store = BaseApplication.getInstance().let {
            Store(it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE))
        }
    }
}
