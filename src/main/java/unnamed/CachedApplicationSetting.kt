/*
 * Holds a setting key and a default value, and reads the stored value for that key from the shared
 * CachedSetting instance. The runtime type of the default picks the accessor (String, Boolean,
 * Int, Long, Double or Float), and the default is passed through as that accessor's fallback.
 */
package unnamed

internal class CachedApplicationSetting(
  key: String, factory: Function1<Any?, Any?>, defaultValue: Any
) : CachedSetting(key, factory) {
  public val key: String

  public val defaultValue: Any

  init {
    this.key = key
    this.defaultValue = defaultValue
  }

  // Reads the stored value with the accessor that matches the type of the default value.
  public override fun readValue(): Any {
    var z: Any?
    val defaultValue = this.defaultValue
    val key = this.key
    if (defaultValue is String) {
      val string = CachedSetting.getInstance().getString(key, defaultValue) as String?
      if (string != null) {
        z = string as Boolean
      } else {
        throw NullPointerException(
            "null cannot be cast to non-null type kotlin.Boolean"
        )
        z = null
      }
    } else if (defaultValue is Boolean) {
      z =
          CachedSetting.getInstance().getBoolean(key, (defaultValue as Boolean))
    } else if (defaultValue is Int) {
      // Unlike the other accessors, getInt takes the default first and the key second.
      z = CachedSetting.getInstance().getInt(
          (defaultValue as Int), key
      ) as Boolean
    } else if (defaultValue is Long) {
      z =
          CachedSetting.getInstance().getLong(key, (defaultValue as Long)) as Boolean
    } else if (defaultValue is Double) {
      val double = CachedSetting.getInstance().getDouble(key, (defaultValue as Double)) as Double?
      if (double != null) {
        z = double as Boolean
      } else {
        throw NullPointerException(
            "null cannot be cast to non-null type kotlin.Boolean"
        )
        z = null
      }
    } else if (defaultValue is Float) {
      val float = CachedSetting.getInstance().getFloat(key, (defaultValue as Float)) as Float?
      if (float != null) {
        z = float as Boolean
      } else {
        throw NullPointerException(
            "null cannot be cast to non-null type kotlin.Boolean"
        )
        z = null
      }
    } else {
      // Any other default type, such as a collection or a custom object, goes to
      // Preconditions.throwIllegalState with this message.
      Preconditions.throwIllegalState("Only primitive types can be stored by CachedApplicationSetting")
      z = null
    }
    // The !! turns a null z into a NullPointerException rather than returning null.
    return z!!
  }
}
