package views

import android.app.Activity
import android.view.View

import androidx.core.app.ActivityCompat

object ActivityViews {
    /** The activity's view with [id]; throws when there is none. */
    fun <T : View> requireViewById(activity: Activity, id: Int): T = ActivityCompat.requireViewById(activity, id)
}
