package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean property kept in shared preferences under the key keyName gives for it.
 */
class SharedPrefsStorage(
    private val keyName: (KProperty<*>) -> String,
    private val preferences: SharedPreferences,
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        preferences.getBoolean(keyName(property), false)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        preferences.edit().putBoolean(keyName(property), value).apply()
    }
}
