/*
 * A padded button layout with a ripple background that inflates pro_material_button into itself.
 * It shows either an icon or a premium label next to its text. The binding is made lazily on first
 * use, after init has inflated the children it binds to. On each size change, the text's maximum
 * width is recomputed so it leaves room for the padding and the label.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenrolio.mirror.commons.ui.databinding.ProMaterialButtonBinding
import zenvetec.mobile.magnifier.R

class ProMaterialButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * NONE mode is unsynchronized, so the binding must only be touched from the UI thread. The
     * factory binds this view itself and ignores its argument.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ViewBindingFactory(this).invoke(this) }
    private val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics).toInt();

    init {
        val layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.pro_material_button, this, true) ?: throw IllegalStateException("Required value was null.");
        setClipToPadding(false);
        setPadding(padding, padding, padding, padding);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.redist_rounded_button_min_height));
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_ripple_material_button) ?: throw IllegalStateException("Required value was null."));
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh);
        val binding = this.binding;
        // At a density of 2.0, padding is 32 px and the gap is 16 px. So w = 400 with a 60 px
        // label gives 400 - 32 - 32 - 60 - 16 = 260 px. The label's width comes from its last
        // measure pass.
        val maxWidth: Int = ((((w - padding) - padding) - binding.proLabel.getMeasuredWidth()) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().getDisplayMetrics()).toInt());
        val textView = binding.textView;
        textView.maxWidth = maxWidth;
    }

    fun setIcon(id: Int) {
        val imageView = this.binding.imageView;
        val drawable = ContextCompat.getDrawable(getContext(), id);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            throw IllegalStateException("Required value was null.");
        }
    }

    fun setPremiumLabelVisibility(visibility: Boolean) {
        var i: Int;
        var i2: Int;
        // A visible label hides the icon, and a hidden label shows it: 0 is VISIBLE and 8 is GONE.
        if (visibility) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        this.binding.proLabel.setVisibility(i2);
        var imageView = this.binding.imageView;
        if (visibility) {
            i = 8;
        } else {
            i = 0;
        }
        imageView.setVisibility(i);
    }

    fun setText(text: String) {
        val textView = this.binding.textView;
        textView.setText(text);
    }

    class ViewBindingFactory(private val group: ViewGroup) : (ViewGroup) -> ProMaterialButtonBinding {
        override fun invoke(p1: ViewGroup): ProMaterialButtonBinding {
            return ProMaterialButtonBinding.bind(group);
        }
    }
}
