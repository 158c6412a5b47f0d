package unnamed

internal class CachedStringSetting(
    private val key: String,
    writer: Function1<*, Any>,
    private val defaultValue: Any
) : CachedSetting(key, writer) {

    /**
     * The default value's runtime type picks the accessor that reads the key. Any type other than
     * these primitives fails with IllegalStateException.
     */
    override fun getCachedValue(): Any =
        when (defaultValue) {
            is String -> CachedSetting.Accessor.instance().getString(key, defaultValue as String) as String
            is Boolean -> CachedSetting.Accessor.instance().getBoolean(key, defaultValue as Boolean) as String
            is Int -> CachedSetting.Accessor.instance().getInt(defaultValue as Int, key) as String
            is Long -> CachedSetting.Accessor.instance().getLong(key, defaultValue as Long) as String
            is Double -> CachedSetting.Accessor.instance().getDouble(key, defaultValue as Double) as String
            is Float -> CachedSetting.Accessor.instance().getFloat(key, defaultValue as Float) as String

            else -> error("Only primitive types can be stored by CachedApplicationSetting")
        }
}
