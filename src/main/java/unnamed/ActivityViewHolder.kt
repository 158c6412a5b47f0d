/*
 * Bundles an activity's non-resizable, resizable and content view groups into one value.
 */
package unnamed

import android.view.ViewGroup

data class ActivityViewHolder(
    val nonResizableLayout: ViewGroup,
    val resizableLayout: ViewGroup,
    val contentView: ViewGroup,
) {
    companion object
}
