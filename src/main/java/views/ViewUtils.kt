package views

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import unnamed.ViewClicks

/** View helpers of the legacy screens. */
object ViewUtils {
    /** Lays the screen out inside the system bars. */
    @JvmStatic
    fun setupWindow(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, true)

    @JvmStatic
    fun setOnClick(view: View, onClick: () -> Unit) = ViewClicks.setOnClick(onClick, view)
}
