/*
 * Holds a view's exposed percentage together with its visible rectangle. None pairs zero with
 * ViewExposureRectangle.None.
 */
package io.cloudx.sdk.internal.common

internal data class ViewExposure(val exposedPercentage: Float, val visibleRectangle: ViewExposureRectangle) {
    companion object {
        val None = ViewExposure(0f, ViewExposureRectangle.None)
    }
}
