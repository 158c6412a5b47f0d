package unnamed

import android.util.Log

/**
 * Debug mode and the debug menu: entries added per section, and messages logged per category.
 */
object DebugUtils {
    @JvmField
    val defaultSection = DebugCategory("General")

    @JvmField
    val startupCategory = DebugCategory("Startup")

    /** Entries of the debug menu, in the order they were added. */
    @JvmField
    val items = ArrayList<DebugItem>()

    /** Off unless switched on in the stored preferences. */
    @JvmStatic
    fun isEnabled(): Boolean = DefaultKeyValueStore().getBoolean(KEY_ENABLED, false)

    /** Whether the start shows how long it took; read only in debug mode. */
    val showStartupTime: Boolean
        get() = DefaultKeyValueStore().getBoolean(KEY_SHOW_STARTUP_TIME, false)

    @JvmStatic
    fun addItem(section: DebugCategory, title: String, subtitle: String? = null, action: OnPreferenceActionListener) {
        items += DebugItem(section, title, subtitle, action)
    }

    @JvmStatic
    fun log(category: DebugCategory, message: String) {
        Log.d(category.title, message)
    }

    /** Logs the message with a value that is computed only in debug mode. */
    @JvmStatic
    fun logLazy(category: DebugCategory, message: String, value: () -> Any?) {
        if (isEnabled()) log(category, "$message: ${value()}")
    }

    class DebugItem(
        val section: DebugCategory,
        val title: String,
        val subtitle: String?,
        val action: OnPreferenceActionListener,
    )

    private const val KEY_ENABLED = "debug_enabled"
    private const val KEY_SHOW_STARTUP_TIME = "debug_show_startup_time"
}
