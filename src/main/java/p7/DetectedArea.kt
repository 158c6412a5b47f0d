package p7

import android.graphics.RectF

/** A block of text found on a frame: its text and its bounds in the frame's pixels. */
data class DetectedArea(val text: String, val bounds: RectF)
