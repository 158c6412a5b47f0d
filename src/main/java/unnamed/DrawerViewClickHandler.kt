package unnamed

import android.view.View

/**
 * Clicks on drawer views other than items; [index] 4 is a click on the cross-promotion list
 * outside its rows. The body of that branch is not in the first commit: such a click does nothing.
 */
class DrawerViewClickHandler(@JvmField val delegate: Any, @JvmField val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
