package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Long property (0 until written) kept in shared preferences under the key keyName gives for it.
 */
class LongPreference(
    private val keyName: (KProperty<*>) -> String,
    private val preferences: SharedPreferences,
) : ReadWriteProperty<Any, Long> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long =
        preferences.getLong(keyName(property), 0L)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        preferences.edit().putLong(keyName(property), value).apply()
    }
}
