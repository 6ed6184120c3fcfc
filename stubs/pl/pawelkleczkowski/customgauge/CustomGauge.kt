// Stand-in for the CustomGauge view (pl.pawelkleczkowski.customgauge), which no registry here
// serves: a grey 270-degree track with a coloured arc over it, as long as value is far from start
// to end.
package pl.pawelkleczkowski.customgauge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CustomGauge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var start = 0
    private var end = 100
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()

    var value: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setStartValue(start: Int) {
        this.start = start
        invalidate()
    }

    fun setEndValue(end: Int) {
        this.end = end
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        bounds.set(
            paddingLeft + stroke / 2, paddingTop + stroke / 2,
            width - paddingRight - stroke / 2, height - paddingBottom - stroke / 2,
        )
        paint.color = Color.LTGRAY
        canvas.drawArc(bounds, 135f, 270f, false, paint)
        val share = if (end == start) 0f else ((value - start).toFloat() / (end - start)).coerceIn(0f, 1f)
        paint.color = Color.BLUE
        canvas.drawArc(bounds, 135f, 270f * share, false, paint)
    }
}
