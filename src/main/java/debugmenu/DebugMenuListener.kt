package debugmenu

import android.view.View
import androidx.core.view.isVisible

/** Shows [item] while the debug menu is on. */
class DebugMenuListener(private val item: View) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        item.isVisible = enabled
    }
}
