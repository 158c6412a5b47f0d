package debugmenu

import android.content.Context
import android.view.View
import unnamed.AppLogger

/** The drawer's debug item was clicked; the app has no debug menu screen, so the click is logged. */
class DebugItemClickListener(@Suppress("unused") private val context: Context, @Suppress("unused") private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AppLogger.hub.instance.log("DebugMenuClick")
    }
}
