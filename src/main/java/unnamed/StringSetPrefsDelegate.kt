package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A set of strings kept in shared preferences under the key keyName gives for it.
 */
class StringSetPrefsDelegate(
    private val keyName: (KProperty<*>) -> String,
    private val preferences: SharedPreferences,
    private val default: Set<String>,
) : ReadOnlyProperty<Any, Set<String>> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> =
        preferences.getStringSet(keyName(property), default) ?: default
}
