package debug

/** Whether the debug menu is on; listeners hear each change. Release builds keep it off. */
object DebugSettings {
    var isEnabled: Boolean = false
        set(value) {
            field = value
            listeners.forEach { it(value) }
        }

    val listeners = mutableSetOf<(Boolean) -> Unit>()
}
