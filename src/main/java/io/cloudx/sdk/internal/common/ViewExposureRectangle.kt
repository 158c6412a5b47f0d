package io.cloudx.sdk.internal.common

/**
 * The part of a view that is visible, in the view's own coordinates (pixels).
 */
internal data class ViewExposureRectangle(val x: Int, val y: Int, val width: Int, val height: Int) {
    companion object {
        /** No visible area. */
        val None = ViewExposureRectangle(0, 0, 0, 0)
    }
}
