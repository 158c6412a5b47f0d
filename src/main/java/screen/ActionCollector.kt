package screen

import android.Manifest
import androidx.core.app.ActivityCompat
import zenvetec.mirror.view.activity.MainActivity

/** Runs the actions the view model asks of the host: a camera permission request. */
class ActionCollector(private val activity: MainActivity) : suspend (Unit) -> Unit {
    override suspend fun invoke(action: Unit) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    companion object {
        const val REQUEST_CAMERA = 1
    }
}
