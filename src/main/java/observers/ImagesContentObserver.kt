package observers

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.zenrolio.zenvetec.feature.gallery.internal.ImagesContentChangeNotifier

/** The MediaStore observer of the feature gallery's [notifier] (lost name): each change of the images, on the main thread, reaches its onChange. */
internal class ImagesContentObserver(private val notifier: ImagesContentChangeNotifier) : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        notifier.onChange()
    }
}
