package utils

import android.content.Context
import android.view.OrientationEventListener

/** Listens to the device's orientation while the legacy camera runs (enable / disable). */
class OrientationHandler(context: Context) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
    }
}
