package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An Int property kept in shared preferences under the key keyName gives for it.
 */
class IntPreference(
    private val keyName: (KProperty<*>) -> String,
    private val preferences: SharedPreferences,
    private val default: Int,
) : ReadWriteProperty<Any, Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
        preferences.getInt(keyName(property), default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        preferences.edit().putInt(keyName(property), value).apply()
    }
}
