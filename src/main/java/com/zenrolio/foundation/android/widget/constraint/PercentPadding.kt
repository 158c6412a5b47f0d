/*
 * A ConstraintHelper that pads each view it references from percent values read from its
 * attributes. The same routine runs both before and after layout. It cascades the set values onto
 * the four sides and passes each side, with the view's measured width or height and current
 * padding, to PercentPaddingHelper.calculatePadding.
 */
package com.zenrolio.foundation.android.widget.constraint

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import percentpadding.PercentPaddingHelper

class PercentPadding
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ConstraintHelper(context, attrs, defStyleAttr) {

  // applyPadding writes into this helper's fields, so values cascaded onto the sides stay set for
  // later passes.
  private val paddingHelper = PercentPaddingHelper(this, attrs)

  final override fun updatePreLayout(container: ConstraintLayout) {
    applyPadding(container)
  }

  final override fun updatePostLayout(container: ConstraintLayout) {
    super.updatePostLayout(container)
    applyPadding(container)
  }

  private fun applyPadding(layout: ConstraintLayout) {
    for (id in referencedIds) {
      val view = layout.getViewById(id)
      // A view not yet measured has zero size, so it is left for a later pass.
      if (view.measuredHeight == 0 || view.measuredWidth == 0) {
        continue
      }

      paddingHelper.apply {
        // if general percent were set
        if (padding != -1f) {
          // Filling vertical and horizontal first lets the checks below carry the general value to
          // all four sides, e.g. padding 0.1 makes start, end, top and bottom 0.1.
          vertical = padding
          horizontal = padding
        }

        // if horizontal percent were set
        if (horizontal != -1f) {
          start = horizontal
          end = horizontal
        }

        // if vertical percent were set
        if (vertical != -1f) {
          bottom = vertical
          top = vertical
        }

        // final paddings
        view.setPadding(
          PercentPaddingHelper.calculatePadding(start, view.measuredWidth, view.paddingLeft),
          PercentPaddingHelper.calculatePadding(top, view.measuredHeight, view.paddingTop),
          PercentPaddingHelper.calculatePadding(end, view.measuredWidth, view.paddingRight),
          PercentPaddingHelper.calculatePadding(bottom, view.measuredHeight, view.paddingBottom)
        )
      }
    }
  }
}
