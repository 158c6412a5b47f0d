package screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import zenvetec.mirror.view.activity.MainActivity

/**
 * The torch follows the screen: back on when the saved setting says so, off while the screen is
 * away, without changing the saved setting.
 */
class MainLifecycleObserver(private val activity: MainActivity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        activity.viewModel.turnOnFlashIfNeeded()
    }

    override fun onPause(owner: LifecycleOwner) {
        activity.viewModel.enableFlash(false, persist = false)
    }
}
