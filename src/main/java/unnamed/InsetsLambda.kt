/*
 * Packs four unrelated callbacks into one Function3 and picks one by `arity`. Case 0 passes the
 * first argument to a stored throwable handler. Case 2 releases a coroutine semaphore. Case 1 and
 * the default case read `WindowInsetsCompat` from the second argument and apply it to an
 * activity's layout. Case 1 works on the gallery preview and the default case on the settings
 * screen. Every branch returns Unit, and the first and third arguments are ignored outside case 0.
 */
package unnamed

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.sync.Semaphore
import kotlin.jvm.functions.Function3
import zenvetec.mirror.view.activity.SettingActivity
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity
import zenvetec.mirror.view.settings.SettingsConfig
import zenvetec.mobile.magnifier.R

class InsetsLambda(val receiver: Any, val arity: Int) : Function3<Any?, Any?, Any?, Any?> {
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (arity) {
    0 -> {
      (receiver as (Throwable) -> Unit).invoke(p1 as Throwable)
      Unit
    }
    1 -> {
      val activity = receiver as GalleryPreviewActivity
      val insets = p2 as WindowInsetsCompat

      with(activity.binding.topInsetGuide) {
        val params = (layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams"))
                as ConstraintLayout.LayoutParams
        // The top guide uses insets ignoring visibility, so it keeps its position when the system
        // bars are hidden. The bottom view below uses the insets as they are now.
        params.guideBegin = insets.getInsetsIgnoringVisibility(519).top
        // Assigning `layoutParams` back is what makes the view request a new layout with the
        // changed value.
        layoutParams = params
      }

      with(activity.binding.bottomInsetView) {
        val params = layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.height = insets.getInsets(519).bottom
        layoutParams = params
      }
      Unit
    }
    2 -> {
      (receiver as Semaphore).release()
      Unit
    }
    else -> {

      val activity = receiver as SettingActivity
      val scrollView = activity.scrollView
      val insets = p2 as WindowInsetsCompat

      with(activity.header.value) {
        val top = insets.getInsets(519).top
        setPadding(paddingLeft, top, paddingRight, paddingBottom)
      }

      val bottom = insets.getInsets(519).bottom
      val dimensionPixelSize = activity.resources.getDimensionPixelSize(R.dimen.settings_padding_bottom)

      // The result is discarded, so the cast only checks the type: anything other than
      // SettingsConfig throws ClassCastException here.
      activity.config() as SettingsConfig
      when {
        // With a bottom container, the bottom inset becomes its bottom margin and the scroll view
        // keeps only the fixed padding. Without one, the inset is added to the scroll padding, so
        // an inset of 48 and a dimension of 24 give padding 72.
        LayoutFlags.hasBottomContainer() -> {
          with(activity.bottomContainer.value) {
            // The existing margins are read first so that only the bottom margin changes; a
            // missing MarginLayoutParams defaults them to 0.
            val leftMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val rightMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            val params = (layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"))
                    as ViewGroup.MarginLayoutParams
            params.leftMargin = leftMargin
            params.topMargin = topMargin
            params.rightMargin = rightMargin
            params.bottomMargin = bottom
            layoutParams = params
          }
          with(scrollView.value) {
            setPadding(paddingLeft, paddingTop, paddingRight, dimensionPixelSize)
          }
        }
        else -> with(scrollView.value) {
          setPadding(paddingLeft, paddingTop, paddingRight, bottom + dimensionPixelSize)
        }
      }
      Unit
    }
  }
}
