package debug

/** Whether the debug menu is on; listeners hear each change. Release builds keep it off. */
object DebugSettings {
    var isEnabled: Boolean = false
        set(value) {
            field = value
            listeners.forEach { it(value) }
        }

    val listeners = mutableSetOf<(Boolean) -> Unit>()

    /** Whether this is a debuggable build: then the drawer header's five taps turn the menu on without a password. */
    @JvmStatic
    fun isDebugEnabled(): Boolean =
        unnamed.BaseApplication.getInstance().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
}
