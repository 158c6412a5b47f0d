package imageview

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the frozen photo through a matrix that the zoom controller sets.
 */
class ImageContainerView(context: Context) : AppCompatImageView(context) {
    init {
        scaleType = ScaleType.MATRIX
    }
}
