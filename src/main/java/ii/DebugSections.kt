package ii

import unnamed.DebugCategory

object DebugSections {
    /** Debug menu section of the app's own screens. */
    @JvmField
    val screens = DebugCategory("Screens")
}
