package debugmenu

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import debug.DebugPageFragment
import zenvetec.mobile.magnifier.R

/**
 * The drawer's debug item: opens the debug page in the host activity's fragment_container, on the
 * back stack (the body of the waiting dispatcher androidx.constraintlayout.core.state.d's onClick).
 * A context that is no host activity opens nothing.
 */
class DebugItemClickListener(private val context: Context, @Suppress("unused") private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        var base: Context? = context
        while (base !is FragmentActivity && base is android.content.ContextWrapper) base = base.baseContext
        val host = base as? FragmentActivity ?: return
        if (host.findViewById<View>(R.id.fragment_container) == null) return
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DebugPageFragment())
            .addToBackStack(null)
            .commit()
    }
}
