package screen

import android.view.View
import zenvetec.mirror.view.activity.MainActivity

/** Shows or hides the host's ads container as the view model's state says. */
class StateCollector(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        activity.lazyContainer.value.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
