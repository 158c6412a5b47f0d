/*
 * A plan price button whose fill, stroke and foreground alpha move between a normal and a selected
 * style on a spring. Subclasses supply the period text, the primary view and the progress
 * indicator. setupRipple inserts a full-size background view whose ripple draws over the shared
 * backgroundDrawable. Selecting the button drives the spring between 0 and 1, and each spring
 * frame passes through StyleUpdateListener into applyStyle, which repaints that drawable and sets
 * the primary view's alpha. setData switches between loading and loaded content with an automatic
 * transition.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.transition.TransitionManager
import com.zenrolio.foundation.android.userinteraction.subscription.view.ButtonState
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.random.Random
import zenvetec.mobile.magnifier.R

internal abstract class SubscriptionPriceButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Holds the last data applied by setData, so repeated identical updates can be skipped.
     */
    @JvmField
    var priceData: PlanUiModel? = null

    /**
     * This drawable is the ripple's content layer, so applyStyle changes show through the ripple.
     * Unit 1 is dp, so at density 3 the 8 dp corners become 24 px.
     */
    @JvmField
    val backgroundDrawable: MaterialShapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .setAllCornerSizes(TypedValue.applyDimension(1, 8.0f, Resources.getSystem().displayMetrics))
            .build()
    )

    /**
     * Created on first access without locking, so it must only be touched from the UI thread; the
     * getter below casts the Any? back to ButtonStateAnimation.
     */
    @JvmField
    val stateAnimationLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { ButtonStateAnimation(context, ::applyStyle) }

    private val stateAnimation: ButtonStateAnimation
        get() = stateAnimationLazy.value as ButtonStateAnimation

    abstract val period: TextView

    abstract val primaryView: View

    abstract val progress: View

    /**
     * Changes only the drawable and the alpha, not the layout, so it is cheap enough to run on
     * every spring frame.
     */
    fun applyStyle(style: ButtonStateAnimation.StateStyle) {
        val fillColor = ColorStateList.valueOf(style.fillColor)
        val drawable = backgroundDrawable
        drawable.setFillColor(fillColor)
        drawable.setStroke(style.strokeWidth, style.strokeColor)
        primaryView.alpha = style.alpha
    }

    open fun setupRipple() {
        // Drawing is clipped to the view's outline.
        clipToOutline = true
        val themeContext = context
        setBackgroundColor(Coroutines.colorFromAttr(themeContext, R.attr.subscriptionPriceButtonBackgroundColor))
        val view = View(context)
        val viewContext = view.context
        // The ripple colour is required; if it does not resolve, the method throws
        // IllegalStateException and adds no view.
        val rippleColor = ContextCompat.getColorStateList(viewContext, R.color.subscription_price_button_ripple)
        if (rippleColor != null) {
            val rippleMask = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(TypedValue.applyDimension(1, 8.0f, Resources.getSystem().displayMetrics))
                    .build()
            )
            // An opaque white mask (-1 is 0xFFFFFFFF) keeps the ripple inside the same 8 dp
            // rounded shape.
            rippleMask.setFillColor(ColorStateList.valueOf(-1))
            view.background = RippleDrawable(rippleColor, backgroundDrawable, rippleMask)
            // A size of 0 with all four edges tied to the parent (0 is the parent id) makes the
            // view fill the button.
            val params = ConstraintLayout.LayoutParams(0, 0)
            params.leftToLeft = 0
            params.rightToRight = 0
            params.topToTop = 0
            params.bottomToBottom = 0
            // Index 0 places the background view behind every other child.
            addView(view, 0, params)
            // Layout previews show a random selected or pressed style, so both looks can be
            // checked in the editor.
            if (isInEditMode) {
                val animation = stateAnimation
                applyStyle(if (Random.nextBoolean()) animation.selectedState else animation.pressedState)
            }
            val animation = stateAnimation
            val state = ButtonState.NORMAL
            val springAnimation = animation.springAnimation
            // The spring snaps straight to 0, the normal style, with no visible animation.
            // skipToEnd needs a spring force, which the ButtonStateAnimation constructor always
            // sets.
            springAnimation.animateToFinalPosition(0.0f)
            springAnimation.skipToEnd()
            isClickable = true
            return
        }
        throw IllegalStateException("Required value was null.")
    }

    open fun setData(data: PlanUiModel) {
        // PlanUiModel equality decides what counts as unchanged; for unchanged data, no transition
        // starts and no view is touched.
        if (priceData == data) {
            return
        }
        priceData = data
        // Starting the transition first makes the visibility swap below animate.
        TransitionManager.beginDelayedTransition(this, null)
        // 8 is View.GONE and 0 is View.VISIBLE, so only the progress shows while loading, and only
        // the period text shows otherwise.
        period.visibility = if (data.loading) 8 else 0
        progress.visibility = if (!data.loading) 8 else 0
        period.text = data.period
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val state = if (selected) ButtonState.SELECTED else ButtonState.NORMAL
        // The spring runs from 0 (normal style) to 1 (selected style).
        stateAnimation.springAnimation.animateToFinalPosition(if (state == ButtonState.NORMAL) 0.0f else 1.0f)
    }

    /**
     * Holds the normal, selected and pressed styles and a spring that drives progress, and passes
     * itself and the style callback to StyleUpdateListener on every frame.
     */
    class ButtonStateAnimation(context: Context, updateStyle: (StateStyle) -> Unit) {
        @JvmField
        var progress: Float = 0f

        @JvmField
        val normalStrokeWidth: Float

        @JvmField
        val selectedStrokeWidth: Float

        @JvmField
        val strokeColor: Int

        @JvmField
        val selectedStrokeColor: Int

        @JvmField
        val normalAlpha: Float

        @JvmField
        val selectedAlpha: Float

        @JvmField
        val normalFillColor: Int

        @JvmField
        val selectedFillColor: Int

        @JvmField
        val normalState: StateStyle

        @JvmField
        val selectedState: StateStyle

        @JvmField
        val pressedState: StateStyle

        @JvmField
        val springAnimation: SpringAnimation

        init {
            // Stroke widths of 1 dp and 2 dp, converted with the system display metrics rather
            // than the view's context.
            normalStrokeWidth = TypedValue.applyDimension(1, 1.0f, Resources.getSystem().displayMetrics)
            selectedStrokeWidth = TypedValue.applyDimension(1, 2.0f, Resources.getSystem().displayMetrics)
            strokeColor = ContextCompat.getColor(context, R.color.subscription_price_button_stroke)
            selectedStrokeColor = Coroutines.colorFromAttr(context, R.attr.subscriptionPriceButtonTintColor)
            normalAlpha = 0.9f
            selectedAlpha = 1.0f
            val tintColor = Coroutines.colorFromAttr(context, R.attr.subscriptionPriceButtonTintColor)
            // Keeps the tint's RGB with alpha 0, so the normal fill is fully transparent; for
            // example, tint 0xFF2196F3 gives 0x002196F3.
            normalFillColor = Color.argb(0, (tintColor shr 16) and 0xff, (tintColor shr 8) and 0xff, tintColor and 0xff)
            val selectedTintColor = Coroutines.colorFromAttr(context, R.attr.subscriptionPriceButtonTintColor)
            // Alpha 30 out of 255 gives about a 12% wash of the tint behind the selected button.
            selectedFillColor = Color.argb(
                30,
                (selectedTintColor shr 16) and 0xff,
                (selectedTintColor shr 8) and 0xff,
                selectedTintColor and 0xff
            )
            normalState = StateStyle(normalStrokeWidth, strokeColor, 0.9f, normalFillColor)
            selectedState = StateStyle(selectedStrokeWidth, selectedStrokeColor, 1.0f, selectedFillColor)
            // The pressed style uses the same values as the normal style.
            pressedState = StateStyle(normalStrokeWidth, strokeColor, 0.9f, normalFillColor)
            val setter: (Float) -> Unit = { progress = it }
            // The property wrapper reads progress and writes it through the setter; "progress"
            // only names the property.
            val animator = SpringAnimation(this, object : FloatPropertyCompat<ButtonStateAnimation>("progress") {
                override fun getValue(animation: ButtonStateAnimation) = animation.progress
                override fun setValue(animation: ButtonStateAnimation, value: Float) = setter(value)
            })
            // A SpringAnimation built from an object and a property starts with no spring force,
            // so one is created before it is configured.
            if (animator.spring == null) {
                animator.spring = SpringForce()
            }
            val spring = animator.spring!!
            spring.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
            // No damping bounce plus a stiffness of 1000 makes the style settle quickly, without
            // overshooting past 0 or 1.
            spring.setStiffness(1000.0f)
            // Changes smaller than 0.01 of the 0 to 1 range count as invisible, which sets the
            // threshold at which the spring finishes.
            animator.setMinimumVisibleChange(0.01f)
            animator.addUpdateListener(StyleUpdateListener(this, updateStyle))
            springAnimation = animator
        }

        /**
         * Holds the four values applyStyle reads: stroke width, stroke colour, alpha and fill
         * colour.
         */
        class StateStyle(
            @JvmField var strokeWidth: Float,
            @JvmField var strokeColor: Int,
            @JvmField var alpha: Float,
            @JvmField var fillColor: Int
        )
    }
}
