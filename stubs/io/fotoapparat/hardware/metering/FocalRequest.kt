// Stands in for the Fotoapparat camera library (not served by any registry): a point of the
// preview to focus on, in the coordinates of a preview of [previewResolution].
package io.fotoapparat.hardware.metering

import android.graphics.PointF
import io.fotoapparat.parameter.Resolution

data class FocalRequest(val point: PointF, val previewResolution: Resolution)
