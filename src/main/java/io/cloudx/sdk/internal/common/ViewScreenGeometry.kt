package io.cloudx.sdk.internal.common

import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt
import kotlin.math.abs

/**
 * Helpers for relating a view's on-screen area to its own local coordinates when the view
 * (or its ancestors) is rotated by a quarter turn.
 */
internal object ViewScreenGeometry {

    /** Tolerance for treating a rotation as exactly `0 / 90 / 180 / 270` after float composition. */
    private const val ROTATION_EPSILON_DEGREES = 0.01f

    /** Tolerance for treating an axis scale as exactly `1`. */
    private const val SCALE_EPSILON = 0.01f

    /**
     * Maps [visible] ∩ [footprint] (both in the same screen space) back into the view's local
     * space (origin at the view's top-left, size `width × height`), taking the quarter-turn
     * [totalRotation] into account. The result is clamped to the view's bounds; returns null
     * when the intersection or the clamped rectangle is empty.
     */
    fun mapVisibleRectToLocal(
        visible: Rect,
        footprint: Rect,
        totalRotation: Int,
        width: Int,
        height: Int
    ): ViewExposureRectangle? {
        val intersectedL = maxOf(visible.left, footprint.left)
        val intersectedT = maxOf(visible.top, footprint.top)
        val intersectedR = minOf(visible.right, footprint.right)
        val intersectedB = minOf(visible.bottom, footprint.bottom)
        // Rectangles that only touch at an edge count as no overlap, so the result is null.
        if (intersectedR <= intersectedL || intersectedB <= intersectedT) return null
        // Spill is how much of the footprint is cut off on each screen side. For example,
        // footprint left 100 with visible left 150 gives spillL 50.
        val spillL = intersectedL - footprint.left
        val spillT = intersectedT - footprint.top
        val spillR = footprint.right - intersectedR
        val spillB = footprint.bottom - intersectedB

        val rawR: Int
        val rawB: Int
        val rawL: Int
        val rawT: Int
        // The rotation decides which screen side trims which local side. At 90 the local left edge
        // faces the screen top, so spillT trims the local left.
        when (totalRotation) {
            90 -> {
                rawL = spillT
                rawT = spillR
                rawR = width - spillB
                rawB = height - spillL
            }
            180 -> {
                rawL = spillR
                rawT = spillB
                rawR = width - spillL
                rawB = height - spillT
            }
            270 -> {
                rawL = spillB
                rawT = spillL
                rawR = width - spillT
                rawB = height - spillR
            }
            else -> {
                rawL = spillL
                rawT = spillT
                rawR = width - spillR
                rawB = height - spillB
            }
        }
        // Right and bottom are clamped to at least left and top. Clamping left and top first keeps
        // each coerceIn range valid, because lx ≤ width and ty ≤ height.
        val lx = rawL.coerceIn(0, width)
        val ty = rawT.coerceIn(0, height)
        val rx = rawR.coerceIn(lx, width)
        val by = rawB.coerceIn(ty, height)
        if (rx <= lx || by <= ty) return null
        return ViewExposureRectangle(x = lx, y = ty, width = rx - lx, height = by - ty)
    }

    /**
     * The axis-aligned screen rectangle covered by a view of size `widthInt × heightInt` whose
     * rotated origin is at [locationOnScreen], for a quarter-turn [totalRotation]
     * (`90/180/270`, anything else is treated as upright). Width and height are swapped for 90/270.
     */
    fun screenFootprintOf(
        locationOnScreen: IntArray,
        widthInt: Int,
        heightInt: Int,
        totalRotation: Int
    ): Rect {
        // This is the on-screen position of the view's local origin after rotation. At 180,
        // location (500,400) with size 100×50 gives a rect of 400..500 by 350..400.
        val leftInt = locationOnScreen[0]
        val topInt = locationOnScreen[1]
        val rect = Rect()
        when (totalRotation) {
            90 -> {
                rect.left = leftInt - heightInt
                rect.top = topInt
                rect.right = leftInt
                rect.bottom = topInt + widthInt
            }
            180 -> {
                rect.left = leftInt - widthInt
                rect.top = topInt - heightInt
                rect.right = leftInt
                rect.bottom = topInt
            }
            270 -> {
                rect.left = leftInt
                rect.top = topInt - widthInt
                rect.right = leftInt + heightInt
                rect.bottom = topInt
            }
            else -> {
                rect.left = leftInt
                rect.top = topInt
                rect.right = leftInt + widthInt
                rect.bottom = topInt + heightInt
            }
        }
        return rect
    }

    /**
     * The summed rotation of [view] and all of its ancestors, snapped to `0/90/180/270`, or null
     * if the sum is not within `0.01°` of a quarter turn, or if it is a non-zero quarter turn while
     * any view in the chain has a non-unit scale or a non-zero `rotationX/Y`.
     */
    fun totalAxisAlignedRotationOf(view: View): Int? {
        var totalDegrees = 0f
        var currentView: View? = view
        while (currentView != null) {
            totalDegrees += currentView.rotation
            // The walk stops at the first parent that is not a View.
            currentView = currentView.parent as? View
        }
        // This maps negative sums into 0..360. For example, -90 % 360 is -90, and +360 then %360
        // gives 270.
        val normalized = ((totalDegrees % 360f) + 360f) % 360f
        val quantizedQuarterTurd = normalized / 90f
        val roundedQuarterTurd = quantizedQuarterTurd.roundToInt()
        // 89.995 rounds to one quarter turn and is accepted. 45 rounds to 0 but is 45° off, so it
        // is rejected.
        if (abs(normalized - roundedQuarterTurd * 90f) > ROTATION_EPSILON_DEGREES) return null
        // mod(4) folds 359.996°, which rounds to four quarter turns, back to 0.
        val axisAligned = roundedQuarterTurd.mod(4) * 90
        // Upright views skip the scale and 3D checks entirely.
        if (axisAligned == 0) return 0
        // A quarter turn is present: reject non-unit scale or any 3D rotation anywhere in the chain.
        currentView = view
        while (currentView != null) {
            if (abs(currentView.scaleX - 1f) > SCALE_EPSILON ||
                abs(currentView.scaleY - 1f) > SCALE_EPSILON ||
                abs(currentView.rotationX) > ROTATION_EPSILON_DEGREES ||
                abs(currentView.rotationY) > ROTATION_EPSILON_DEGREES
            ) {
                return null
            }
            currentView = currentView.parent as? View
        }
        return axisAligned
    }
}
