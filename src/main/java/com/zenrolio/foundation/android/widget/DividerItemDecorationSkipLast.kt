/*
 * Draws a divider under each laid-out child of a vertical RecyclerView that uses a
 * LinearLayoutManager. The divider spans the parent's width minus its horizontal padding, and it
 * follows each child's translation and fade. The last attached child gets no divider when the list
 * is judged scrollable.
 */
package com.zenrolio.foundation.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerItemDecorationSkipLast(
    context: Context,
    private val divider: Drawable,
) : RecyclerView.ItemDecoration() {
    constructor(context: Context, @DrawableRes drawableId: Int) :
        this(context, checkNotNull(ContextCompat.getDrawable(context, drawableId)))

    /**
     * Counts how many child heights fit in the parent and compares that with the adapter count.
     * For example, a parent of 1000 px and rows of 100 px give 10.0; with 12 items this returns
     * true. A zero-height child gives Infinity, so the result is false.
     */
    private fun listIsScrollable(parent: RecyclerView, child: View): Boolean {
        val layoutManager = parent.layoutManager as LinearLayoutManager
        return parent.height / child.height.toFloat() <= layoutManager.itemCount
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (listIsScrollable(parent, child) && i == parent.childCount - 1) {
                continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin + child.translationY.roundToInt()
            val bottom = top + divider.intrinsicHeight

            // Child alpha 0..1 becomes drawable alpha 0..255, so 0.5 gives 127.
            divider.alpha = (child.alpha * 255).toInt()
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
