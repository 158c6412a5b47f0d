// Stands in for the Fotoapparat camera library (not served by any registry): the view over the
// preview that asks the camera to focus on a tapped point.
package io.fotoapparat.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fotoapparat.hardware.metering.FocalRequest
import io.fotoapparat.parameter.Resolution

class FocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), FocalPointSelector {

    private var listener: ((FocalRequest) -> Unit)? = null

    override fun setFocalPointListener(listener: (FocalRequest) -> Unit) {
        this.listener = listener
    }

    /** Asks for focus at ([x], [y]) of this view. */
    fun focusToPoint(x: Float, y: Float) {
        listener?.invoke(FocalRequest(PointF(x, y), Resolution(width, height)))
    }
}
