/*
 * Image view that measures its height from the width spec, so it lays out square.
 */
package zenvetec.mirror

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Green with zero alpha
        canvas.drawColor(0x00FF00)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both axes get the width spec, so an exact 300px width yields 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
