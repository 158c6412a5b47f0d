package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view a native ad row puts its ad into (`PreviewItemAdapter`). Lost name, written from the adapter. */
class NativeAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
