/*
 * Packs three unrelated three-argument callbacks into one function object, where the mode chosen
 * at construction picks the branch and target supplies that branch's receiver. Mode 0 wraps the
 * third argument, the owner and the payload into a ResultHolder. Mode 1 moves a fragment's top
 * guideline down to the top inset, and every other mode sizes the activity's bottom spacer to the
 * bottom inset. The two insets branches take (view, insets, state), return Unit once the layout
 * params are written back, and ignore view and state.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.WindowInsetsCompat
import zenvetec.mirror.databinding.FragmentCameraControllersContentBinding
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

class LayoutAdjustLambda(
    val target: Any,
    val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any mode other than 0 or 1, for example 2 or -1, lands in the MainActivity branch; a
        // target of the wrong type fails with a ClassCastException at its cast.
        return when (mode) {
            0 -> {
                val owner = target as OwnerHolder
                val payload = p1 as Payload
                val updater = OwnerHolder.updater
                ResultHolder(p3, owner, payload)
            }
            1 -> {
                val binding = target as FragmentCameraControllersContentBinding
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val state = p3 as ViewInsetsState
                // The !! throws if the container holds no view with this id, so the inflated
                // layout must include the top guideline.
                val guideline = binding.container.findViewById<Guideline>(R.id.top_guideline)!!
                val layoutParams = guideline.layoutParams
                if (layoutParams != null) {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    // 519 is the mask of inset types taken into account
                    params.guideBegin = insets.getInsets(519).top
                    // Assigning the params back, rather than only mutating them, makes the
                    // guideline request a new layout pass.
                    guideline.layoutParams = params
                    Unit
                } else {
                    ExceptionHelper.throwNullPointer("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                    null
                }
            }
            else -> {
                val activity = target as MainActivity
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val state = p3 as ViewInsetsState
                val spacer = activity.binding.bottomSpace
                val layoutParams = spacer.layoutParams
                if (layoutParams != null) {
                    // Ignoring visibility keeps the spacer at the bars' full height even while the
                    // matching bars are hidden.
                    layoutParams.height = insets.getInsetsIgnoringVisibility(519).bottom
                    spacer.layoutParams = layoutParams
                    Unit
                } else {
                    ExceptionHelper.throwNullPointer("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    null
                }
            }
        }
    }
}
