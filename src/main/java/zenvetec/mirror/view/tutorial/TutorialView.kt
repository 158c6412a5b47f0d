package zenvetec.mirror.view.tutorial

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The tutorial shown over the camera screen; hidden until shown, and [dismiss] hides it again.
 */
class TutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        visibility = GONE
    }

    fun dismiss() {
        visibility = GONE
    }
}
