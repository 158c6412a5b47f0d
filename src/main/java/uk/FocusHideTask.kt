package uk

import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import zenvetec.mirror.Preview

/** After a tap-to-focus has shown long enough: the camera goes back to focusing by itself. */
class FocusHideTask(private val preview: Preview) : Runnable {
    override fun run() {
        val settings = preview.cameraConfig ?: return
        settings.configuration = settings.configurationBuilder()
            .focusMode(firstAvailable(continuousFocusPicture(), autoFocus())).build()
        preview.fotoapparat?.updateConfiguration(settings.configuration)
    }
}
