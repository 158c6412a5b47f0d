/*
 * Walks a ViewGroup's children by index. remove deletes the child just returned and steps index
 * back, so the next child is not skipped.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(
    private val viewGroup: ViewGroup
) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        val view = viewGroup.getChildAt(index++)
        if (view != null) {
            return view
        }
        throw IndexOutOfBoundsException()
    }

    override fun remove() {
        viewGroup.removeViewAt(--index)
    }
}
