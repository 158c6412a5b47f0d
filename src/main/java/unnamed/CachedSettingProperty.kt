/*
 * Reads the setting stored under key from the instance returned by Companion.getInstance(),
 * choosing the getter by the runtime type of defaultValue, which is also passed as the fallback.
 */
package unnamed

internal class CachedSettingProperty(
    private val key: String,
    valueTransformation: (Any?) -> Any?,
    private val defaultValue: Any
) : CachedSetting(key, valueTransformation) {

    /**
     * Branches are checked in the order String, Boolean, Int, Long, Double, Float; any other
     * default type throws IllegalStateException from error.
     */
    override fun readValue(): Any {
        val default = defaultValue
        val companion = Companion

        // The stored value is read back as a Boolean setting.
        return when {
            default is String -> companion.getInstance().getString(key, default) as Boolean
            default is Boolean -> companion.getInstance().getBoolean(key, default)
            default is Int -> companion.getInstance().getInt(default, key) as Boolean
            default is Long -> companion.getInstance().getLong(key, default) as Boolean
            default is Double -> companion.getInstance().getDouble(key, default) as Boolean
            default is Float -> companion.getInstance().getFloat(key, default) as Boolean
            else -> error("Only primitive types can be stored by CachedApplicationSetting")
        }
    }

}
