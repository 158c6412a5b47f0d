/*
 * Setting whose value is read through the CachedSetting singleton, with the getter chosen by the
 * runtime type of the default value.
 */
package unnamed

internal class CachedStringSetting(
    private val key: String,
    writer: Function1<Any?, Any>,
    private val defaultValue: Any
) : CachedSetting(key, writer) {

    /**
     * Dispatches on defaultValue's type and passes the key and default to the matching typed
     * getter. A default of any other type, such as a List, fails with IllegalStateException.
     */
    override fun readValue(): Any =
        when (defaultValue) {
            is String -> CachedSetting.getInstance().getString(key, defaultValue as String) as String
            is Boolean -> CachedSetting.getInstance().getBoolean(key, defaultValue as Boolean) as String
            is Int -> CachedSetting.getInstance().getInt(defaultValue as Int, key) as String
            is Long -> CachedSetting.getInstance().getLong(key, defaultValue as Long) as String
            is Double -> CachedSetting.getInstance().getDouble(key, defaultValue as Double) as String
            is Float -> CachedSetting.getInstance().getFloat(key, defaultValue as Float) as String

            else -> error("Only primitive types can be stored by CachedApplicationSetting")
        }
}
