package ii

import unnamed.DebugCategory

object a_2 {
    /** Debug menu section of the app's own screens. */
    @JvmField
    val a = DebugCategory("Screens")
}
