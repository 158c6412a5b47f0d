package debug

/** Whether the debug menu is on; listeners hear each change. Release builds keep it off. */
object DebugSettings {
    var isEnabled: Boolean = false
        set(value) {
            field = value
            listeners.forEach { it(value) }
        }

    val listeners = mutableSetOf<(Boolean) -> Unit>()

    // The debug menu's switches (DebugMenuHandler's change kinds); what each one switched is lost.
    var debugToggle2 = false
    var debugToggle3 = false
    var debugToggle4 = false
    var debugToggle5 = false
    var debugToggle6 = false
    var debugToggle7 = false
    var debugToggle8 = false
    var debugToggle9 = false
    var debugToggle10 = false

    /** The consent geography the debug menu overrides (read by DebugConsentGeography). */
    var overrideModeName: String?
        get() = unnamed.DefaultKeyValueStore().getString("DEBUG_CONSENT_GEOGRAPHY", null)
        set(value) {
            unnamed.DefaultKeyValueStore().putString("DEBUG_CONSENT_GEOGRAPHY", value)
        }

    /** Whether this is a debuggable build: then the drawer header's five taps turn the menu on without a password. */
    @JvmStatic
    fun isDebugEnabled(): Boolean =
        unnamed.BaseApplication.getInstance().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
}
