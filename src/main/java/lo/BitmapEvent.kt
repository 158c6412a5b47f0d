package lo

import android.graphics.Bitmap

/** A frozen frame to show (written from CameraControllerViewModel's calls): the bitmap, and whether it is the unfiltered original. */
data class BitmapEvent(val bitmap: Bitmap, val isOriginal: Boolean)
