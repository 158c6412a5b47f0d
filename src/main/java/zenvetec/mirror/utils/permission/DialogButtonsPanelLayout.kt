/*
 * Lays out exactly two dialog buttons side by side, aligned to the end, and switches to a vertical
 * stack with the positive button on top once their combined width exceeds the panel's.
 * onFinishInflate enforces the two-child rule, onLayout measures each child unconstrained and sums
 * widths with margins and padding, and verticalMode latches the switch.
 */
package zenvetec.mirror.utils.permission

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import androidx.core.view.children

class DialogButtonsPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * -1 until the buttons overflow; 1 afterwards, which makes later onLayout calls return early.
     */
    var verticalMode: Int = -1

    init {
        gravity = Gravity.END
        viewTreeObserver.addOnGlobalLayoutListener {
            getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.UNSPECIFIED)
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (childCount != 2) {
            throw RuntimeException("Bottom panel should contains only 2 child - positive and negative button!")
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val maxVerticalWidth = measuredWidth

        // Example: two 200px buttons with 16px side margins and no padding need 464px, so a 400px
        // panel goes vertical.
        val childrenWidth = children.fold(0) { acc, view ->
            view.measure(
                MeasureSpec.makeMeasureSpec(maxVerticalWidth, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(maxVerticalWidth, MeasureSpec.UNSPECIFIED)
            )
            acc + view.measuredWidth + ((view.layoutParams as? MarginLayoutParams)?.run {
                leftMargin + rightMargin
            } ?: 0) + view.paddingLeft + view.paddingRight
        }

        // Once switched to vertical mode, the layout stays as it is
        if (verticalMode == 1) {
            return
        }

        if (childrenWidth > measuredWidth) {
            verticalMode = 1
        } else {
            orientation = HORIZONTAL
            return
        }

        orientation = VERTICAL

        // Buttons don't fit in one row: stack them with the positive button on top
        val negativeButton = getChildAt(0)
        val positiveButton = getChildAt(1)
        // Removed and re-added in reverse order, since a vertical LinearLayout stacks children by
        // index.
        removeAllViews()

        addView(positiveButton, 0)
        addView(negativeButton, 1)
    }
}
