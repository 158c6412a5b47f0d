package screen

import androidx.lifecycle.ViewModelProvider
import unnamed.SessionViewModel
import zenvetec.mirror.view.activity.MainActivity

/** Runs the actions the view model asks of the host: a camera permission request, through the camera controls' permission flow. */
class ActionCollector(private val activity: MainActivity) : suspend (Unit) -> Unit {
    override suspend fun invoke(action: Unit) {
        ViewModelProvider(activity)[SessionViewModel::class.java].permissionRequests.trySend(Unit)
    }
}
