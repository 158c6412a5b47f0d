/*
 * Lays out a rounded, padded button as a ConstraintLayout that inflates its own children. It shows
 * text next to either an icon or a pro label. The binding is attached lazily to the children
 * inflated in init, so init must run before any setter or size change touches it. Each size change
 * recomputes the maximum text width.
 */
package com.zenrolio.mirror.commons.ui.widgets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenrolio.mirror.commons.ui.databinding.ViewProMaterialButtonBinding
import kotlin.math.roundToInt
import zenvetec.mobile.magnifier.R

public class ProMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Unsynchronized lazy binding; the first access binds to children already attached to this
     * view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ViewProMaterialButtonBinding.bind(this) }

    /**
     * 16dp in pixels from the system display metrics, used for all four paddings and the text
     * width budget, e.g. 32px at density 2.0.
     */
    private val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).roundToInt()

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.pro_material_button, this, true))

        clipToPadding = false
        setPadding(padding, padding, padding, padding)
        minHeight = context.resources.getDimensionPixelSize(R.dimen.redist_rounded_button_min_height)
        background =
            checkNotNull(ContextCompat.getDrawable(context, R.drawable.bg_ripple_material_button))
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        with(binding) {
            // Leave room for the padding, the pro label and an 8dp gap
            textView.maxWidth = w - padding * 2 - proLabel.measuredWidth -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
        }
    }

    public fun setIcon(@DrawableRes resId: Int) {
        binding.image.setImageDrawable(checkNotNull(ContextCompat.getDrawable(context, resId)))
    }

    public fun setPremiumLabelVisibility(isPro: Boolean) {
        // The label and the icon are always shown alternately, never both.
        binding.proLabel.visibility = if (isPro) VISIBLE else GONE
        binding.image.visibility = if (isPro) GONE else VISIBLE
    }

    public fun setText(text: String) {
        binding.textView.text = text
    }
}
