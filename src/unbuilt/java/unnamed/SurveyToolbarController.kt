/*
 * Provides the survey screen's background color, elevated toolbar color and toolbar elevation as
 * lazy values, each resolved from resources only on first read. It also builds a spring animator
 * for the elevation and ties that animator to the activity lifecycle.
 */
package unnamed

import android.content.res.ColorStateList
import com.zenrolio.foundation.android.userinteraction.survey.SurveyActivity
import kotlin.jvm.internal.Ref
import zenvetec.mobile.magnifier.R

class SurveyToolbarController(
    private val activity: SurveyActivity
) {

    val backgroundColor: LazyHolder = LazyProvider.lazy {
        // The class check is always true here, so getColor is used and the other branches never
        // run.
        val isInt = Int::class == Int::class
        (if (isInt)
        ColorResources.getColor(activity, R.color.survey_background)
        else
            if (Int::class == ColorStateList::class)
           ColorResources.getColorStateList(activity, R.color.survey_background) ?:
           Failures.throwIllegalStateMessage("Required value was null.")
        else
        Failures.throwIllegalStateMessage("Unknown type")) as Int

    }

    val toolbarColor: LazyHolder = LazyProvider.lazy {
        val isInt = Int::class == Int::class
        (if (isInt)
        ColorResources.getColor(activity, R.color.survey_toolbar_elevated)
        else
            if (Int::class == ColorStateList::class)
           ColorResources.getColorStateList(activity, R.color.survey_toolbar_elevated) ?:
           Failures.throwIllegalStateMessage("Required value was null.")
        else
        Failures.throwIllegalStateMessage("Unknown type")) as Int
    }

    val elevation: LazyHolder = LazyProvider.lazy {
        // Float is never Int, so the pixel-size branch is skipped and getDimension supplies the
        // elevation as a Float.
        val isInt = Float::class == Int::class
        (if (isInt)
        activity.resources.getDimensionPixelSize(R.dimen.redist_toolbar_elevation)
        else
            if (Float::class == Float::class)
           activity.resources.getDimension(R.dimen.redist_toolbar_elevation)
        else
        Failures.throwIllegalStateMessage("Unknown type")) as Float
    }

    private val elevationAnimator: SpringMotion

    init {
        // One FloatRef is shared by the getter and the callback given to AdUnitIds.createMotion,
        // so both work on the same value holder.
        val ref: Ref.FloatRef = Ref.FloatRef()
        val callback: CallbackRouter = CallbackRouter(ref, 17)
        val getter = ProxyFunction0(ref, 11)
        val animator: SpringMotion = AdUnitIds.createMotion(getter, callback)
        val listener: UpdateListener = UpdateListener(this, 2)
        animator.addListener(listener)
        animator.setPrecision(0.1F)
        // A spring is created only when the animator has none, then it gets defaults and a
        // stiffness of 500.
        if (animator.spring == null)
            animator.spring = SpringSettings()
        val springs: SpringSettings = animator.spring
        springs.applyDefaults()
        springs.setStiffness(500.0F)
        val lifecycle = this.activity.lifecycle
        // The animator, wrapped in a CallbackRouter, is registered with the activity lifecycle
        // through LifecycleHelpers.observe.
        LifecycleHelpers.observe(lifecycle, null, CallbackRouter(animator, 18), 31)
        this.elevationAnimator = animator
    }


}
