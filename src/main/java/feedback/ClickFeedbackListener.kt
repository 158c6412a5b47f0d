package feedback

import android.view.HapticFeedbackConstants
import android.view.View

/** A click on [view] gives the user a short haptic feedback, then goes on to [listener]. */
class ClickFeedbackListener(private val view: View, private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        listener.onClick(v)
    }
}
