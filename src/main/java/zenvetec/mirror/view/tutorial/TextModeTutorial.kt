/*
 * Inflates the tutorial layout into itself and hides once a touch lifts.
 */
package zenvetec.mirror.view.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import zenvetec.mobile.magnifier.R

class TextModeTutorial @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_text_mode_tutorial, this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            visibility = GONE
        }
        // Returning true claims every touch, so this view receives the whole gesture and views
        // beneath it get none.
        return true
    }
}
