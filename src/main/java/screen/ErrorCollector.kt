package screen

import androidx.lifecycle.ViewModelProvider
import unnamed.SessionViewModel
import zenvetec.mirror.view.activity.MainActivity

/** The camera did not start: the camera controls show their camera problem dialog (close or restart). */
class ErrorCollector(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(started: Boolean) {
        ViewModelProvider(activity)[SessionViewModel::class.java].cameraEvents.emit(started)
    }
}
