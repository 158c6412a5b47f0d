/*
 * Arranges a two-button panel in an end-aligned row, and stacks it vertically, with the buttons'
 * order reversed, the first time their measured widths plus margins and padding exceed the panel
 * width.
 */
package zenvetec.mirror.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.children
import panels.OrientationChangeListener

class DialogButtonsPanelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * -1 before the first layout, 1 once stacked; while not 1, each layout re-checks the widths.
     */
    private var stacked = -1

    init {
        gravity = Gravity.END
        viewTreeObserver.addOnGlobalLayoutListener(
            OrientationChangeListener(this, this)
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout swaps children at index 0 and 1, so exactly two are required.
        if (childCount != 2) {
            throw RuntimeException("Bottom panel should contains only 2 child - positive and negative button!")
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        var totalButtonWidth = 0
        val c = measuredWidth
        children.forEach { child ->
            child.measure(
                MeasureSpec.makeMeasureSpec(c, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(c, MeasureSpec.UNSPECIFIED)
            )
            // E.g. buttons 120 and 150 wide with 8px side margins and no padding sum to 302, which
            // stacks a 280px panel.
            totalButtonWidth += child.measuredWidth +
                    ((child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
                    ((child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) +
                    child.paddingLeft +
                    child.paddingRight
        }
        val measuredWidth = measuredWidth
        if (stacked != 1) {
            if (totalButtonWidth > measuredWidth) {
                stacked = 1
                orientation = VERTICAL
                val firstButton = getChildAt(0)
                val secondButton = getChildAt(1)
                // Re-adding in reverse puts the second button on top; stacked = 1 keeps this from
                // repeating.
                removeAllViews()
                addView(secondButton, 0)
                addView(firstButton, 1)
            } else {
                orientation = HORIZONTAL
            }
        }

    }
}
