package overlay

import android.content.Context
import android.view.View

/**
 * The layer over the frozen photo, between the image and the border.
 */
class OverlayView(context: Context) : View(context)
