/*
 * Builds the trial switch shown on a subscription screen and keeps its checked state in a
 * delegated property that outlives the view. The switch is created disabled. Assigning the
 * property runs the observer, which enables the current switch and copies the value into it, and
 * toggles by the user write back into the property. Because the state lives in the factory, a
 * switch created by a later createView call starts from the last value.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import extensions.resolveColorStateList
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import zenvetec.mobile.magnifier.R

class TrialToggleViewFactory : ToggleViewFactory {

    private var subscriptionHolder: SubscriptionHolder? = null

    /**
     * Observable delegate: every assignment, even of an unchanged value, calls afterChange.
     */
    private val toggleChecked = ToggleStateObserver(false, this)
    private var isToggleChecked by toggleChecked

    private var toggle: SwitchCompat? = null

    override fun createView(
        context: Context,
        parent: FrameLayout,
        subscriptionConfig: SubscriptionConfig,
    ): View {
        // 8 dp in pixels, using the system display metrics rather than the context's; at a density
        // of 2.0 this is 16 px.
        val marginSmall = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        toggle = SwitchCompat(context).apply {
            id = R.id.trial_toggle
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.subscription_trial_toggle_background))
                cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                )
            }
            text = context.getString(R.string.subscription_enable_trial)
            textSize = 14f
            setTextColor(context.resolveColorStateList(R.attr.subscriptionTrialToggleTextColor).defaultColor)
            setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                marginSmall,
                StringUtils.toPixels(TypedValue.COMPLEX_UNIT_DIP, 12f),
                marginSmall
            )
            setSwitchPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
            )
            isEnabled = false
            // Writing user changes back does not loop: afterChange sets isChecked to the value it
            // already has, which does not fire this listener again.
            setOnCheckedChangeListener { _, isChecked -> isToggleChecked = isChecked }
        }
        // Sends the current value through afterChange, which enables the new switch.
        isToggleChecked = isToggleChecked
        // Not null here, since it was assigned just above.
        return toggle!!
    }

    private class ToggleStateObserver(
        initialValue: Boolean,
        private val owner: TrialToggleViewFactory,
    ) : ObservableProperty<Boolean>(initialValue) {
        /**
         * Acts on whichever switch was created last, and does nothing before createView has run.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            owner.toggle?.isEnabled = true
            owner.toggle?.isChecked = newValue
        }
    }

}
