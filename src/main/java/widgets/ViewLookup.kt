package widgets

import android.view.View

import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

object ViewLookup {
    /** The view with [id] in [view]'s tree; throws when there is none. */
    fun <T : View> requireViewById(id: Int, view: View): T = ViewCompat.requireViewById(view, id)

    /** The view with [id] among [rootView]'s children (at any depth), or null; what the binding classes check. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    /** The same lookup under the name other binding classes call. */
    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = findChildViewById(id, rootView)
}
