package observers

import androidx.lifecycle.Lifecycle
import com.zenrolio.zenvetec.feature.gallery.internal.ImagesContentChangeNotifier

/**
 * The feature gallery's [ImagesContentChangeNotifier] steps at its host's create and start (0), stop
 * (1) and destroy (2) (lost name; the steps are those of the built view/gallery notifier): create
 * adds the application observer to the process lifecycle, stop unregisters the content observer and
 * removes the application observer, destroy unregisters it and removes the application observer if
 * it was added.
 */
internal class NotifierCallback(private val notifier: ImagesContentChangeNotifier, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                (notifier.mediaStoreLazy.value as Lifecycle).addObserver(notifier.applicationLifecycleObserver)
                notifier.observing = true
            }
            1 -> {
                notifier.context.contentResolver.unregisterContentObserver(notifier.contentObserver)
                (notifier.mediaStoreLazy.value as Lifecycle).removeObserver(notifier.applicationLifecycleObserver)
            }
            else -> {
                notifier.context.contentResolver.unregisterContentObserver(notifier.contentObserver)
                if (notifier.observing) {
                    (notifier.mediaStoreLazy.value as Lifecycle).removeObserver(notifier.applicationLifecycleObserver)
                }
            }
        }
    }
}
