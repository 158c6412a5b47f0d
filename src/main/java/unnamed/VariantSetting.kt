package unnamed

import kotlin.reflect.KProperty

// Lost names of a settings framework, written from their one caller, DefaultZoomSetting.

/** A setting that takes one of [variants] (the first is its default), shown as [displayName]. */
abstract class VariantSetting {
    abstract val displayName: String
    abstract val type: Any
    abstract val variants: List<String>
}

/** The kind of a setting whose value is a String. */
object StringSettingKind

/** A String stored in the application's preferences under [key], [defaultValue] until written. */
class StringPreference(val key: String, val defaultValue: String)

/** The preference keys each setting registered. */
object SettingRegistry {
    val keysBySetting = HashMap<VariantSetting, MutableList<String>>()
}

/** A read-only String property backed by a stored setting. */
interface SettingProperty {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String
}

/** Reads [preference] from the application's settings ([flags]: the caller passes 0; its meaning is lost). */
class PreferenceDelegate(private val preference: StringPreference, @Suppress("unused") private val flags: Int) : SettingProperty {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        CachedSetting.getInstance().getString(preference.key, preference.defaultValue) ?: preference.defaultValue
}
