package border

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * The frame drawn around the frozen photo; [fade] shows it in a state, then lets it fade out.
 */
class PreviewBorder(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
    }

    /** The border's colour (ARGB). */
    var state: Int = 0xFFFFC107.toInt()
        private set

    init {
        alpha = 0f
    }

    fun fade(state: Int) {
        this.state = state
        paint.color = state
        animate().cancel()
        alpha = 1f
        animate().alpha(0f).setStartDelay(FADE_DELAY_MS).start()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }

    private companion object {
        const val FADE_DELAY_MS = 600L
    }
}
