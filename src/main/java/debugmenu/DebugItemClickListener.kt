package debugmenu

import android.content.Context
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerTextItem

/**
 * The drawer's debug item: opens the debug page in the host activity's fragment_container, on the
 * back stack (the dispatcher androidx.constraintlayout.core.state.d's onClick).
 * A context that is no host activity opens nothing.
 */
class DebugItemClickListener(private val context: Context, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        androidx.constraintlayout.core.state.d(index).onClick(context)
        // The page opens over the camera: the drawer closes, as its other items do.
        (DrawerTextItem.findHostParent(v) as? DrawerLayout)?.closeDrawers()
    }
}
