package zenvetec.mirror.utils.viewstate

import android.view.View
import zenvetec.mirror.PreviewState

/** A change of views made when the screen enters a state; this one enables [view]. */
open class ViewStateChange(private val view: View?) {
    open fun apply() {
        view?.isEnabled = true
    }
}

/** Sets [visibility] on [views] (View.VISIBLE, INVISIBLE or GONE). */
class VisibilityChange(private val visibility: Int, private val views: Array<View>) : ViewStateChange(null) {
    override fun apply() {
        views.forEach { it.visibility = visibility }
    }
}

/** The changes made on entering each state, in the order they were added. */
class StateChanges {
    private val changes = mutableMapOf<PreviewState, MutableList<ViewStateChange>>()

    fun addChange(state: PreviewState, change: ViewStateChange) {
        changes.getOrPut(state) { mutableListOf() } += change
    }

    fun apply(state: PreviewState) {
        changes[state]?.forEach { it.apply() }
    }
}
