package rating

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.transition.TransitionManager
import com.zenrolio.foundation.android.userinteraction.rating.transition.IntroTransition
import zenvetec.mobile.magnifier.R

/**
 * The rating sheet's first layout: once, the stars come in through IntroTransition (the sheet's
 * bounds change, then the stars fade in one after another).
 */
class RootLayoutListener(private val root: ViewGroup, private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (activity.isFinishing) return
        TransitionManager.beginDelayedTransition(root, IntroTransition())
        root.findViewById<View>(R.id.stars)?.visibility = View.VISIBLE
    }
}
