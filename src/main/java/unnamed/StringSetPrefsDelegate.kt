package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A set of strings kept in shared preferences under the key keyName gives for it.
 */
class StringSetPrefsDelegate(
    private val keyName: (KProperty<*>) -> String,
    private val preferences: SharedPreferences,
    private val default: Set<String>,
) : ReadWriteProperty<Any, Set<String>> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> =
        preferences.getStringSet(keyName(property), default) ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
        preferences.edit().putStringSet(keyName(property), value).apply()
    }
}
