package debugmenu

import com.zenrolio.foundation.android.userinteraction.component.DrawerHeader

/** Posted after each tap on the drawer header: once it runs (no tap for 500 ms) the count starts again. */
internal class TapResetTask(private val header: DrawerHeader) : Runnable {
    override fun run() {
        header.tapCount = 0
    }
}
