package zenvetec.mirror.view.gallery

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import callbacks.OnChangeCallback
import lifecycles.LifecycleHelper
import observers.ContentChangeObserver

class ImagesContentChangeNotifier(
    val context: Context,
    val onChange: OnChangeCallback,
    lifecycle: Lifecycle
) {

    private val applicationLifecycle by lazy {
        ProcessLifecycleOwner.get().lifecycle
    }

    private var registered = false

    private val applicationLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {

        }

        override fun onResume(owner: LifecycleOwner) {

        }

        override fun onPause(owner: LifecycleOwner) {
        }

        // Registration follows the process lifecycle while the host is started, so it runs again
        // on every app return to foreground and at each host start.
        override fun onStart(owner: LifecycleOwner) {
            context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                contentObserver
            )
        }

        override fun onStop(owner: LifecycleOwner) {

        }

        override fun onDestroy(owner: LifecycleOwner) {

        }
    }

    /**
     * Stopping the host lifecycle unregisters and removes the process observer, which the host's
     * next start adds again.
     */
    private fun onStop() {
        context.contentResolver.unregisterContentObserver(contentObserver)
        applicationLifecycle.removeObserver(applicationLifecycleObserver)
    }

    /**
     * The process observer is added once the host lifecycle is created and again at each start; an
     * observer already added is not added twice.
     */
    private fun onCreate() {
        applicationLifecycle.addObserver(applicationLifecycleObserver)
        registered = true
    }

    private fun onDestroy() {
        context.contentResolver.unregisterContentObserver(contentObserver)
        // Removal is skipped when onCreate never ran and nothing was added.
        if (registered) {
            applicationLifecycle.removeObserver(applicationLifecycleObserver)
        }
    }

    val contentObserver = ContentChangeObserver(this)

    // After the observers above: a host already created runs onCreate at once.
    init {
        LifecycleHelper.observe(
            lifecycle,
            ::onCreate,
            onStop = ::onStop,
            onDestroy = ::onDestroy,
            onStart = ::onCreate
        )
    }

}
