package widgets

import android.view.View

import androidx.core.view.ViewCompat

object ViewLookup {
    /** The view with [id] in [view]'s tree; throws when there is none. */
    fun <T : View> requireViewById(id: Int, view: View): T = ViewCompat.requireViewById(view, id)
}
