package com.zenrolio.mirror.commons.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The lost image view of the main content binding's gallery button (`ActivityMainContentBinding`);
 * the binding only holds it, and no caller shows more than an image view.
 */
open class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
