package observers

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import zenvetec.mirror.view.gallery.ImagesContentChangeNotifier

/** The MediaStore observer of [notifier]: each change of the images, on the main thread, reaches its onChange. */
class ContentChangeObserver(private val notifier: ImagesContentChangeNotifier) : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        notifier.onChange()
    }
}
