/*
 * Draws a ProgressBar as a circular ring: a full background circle, a rounded arc from the top
 * whose sweep follows progress over max, and a percentage with a localized "filled" label under
 * it. The paints are built once at construction from theme attributes and colour resources. onDraw
 * recomputes the geometry from the current width and height on every pass.
 */
package id.co.alrozo.feature.trade.pro.ui.bottom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import id.co.alrozo.R
import id.co.alrozo.trade_pro.R as TradeR
import kotlin.math.min

class OpenOrderFilledProgress(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, 0) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The colour comes from a theme attribute resolved with references followed, so
        // TypedValue.data holds the final colour.
        setColor(
            TypedValue().apply {
                context.theme.resolveAttribute(
                    R.attr.tradeProgressBgColor,
                    this,
                    true
                )
            }.data
        )

        style = Paint.Style.STROKE
        strokeWidth = 12.0f
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.strong_blue)
        style = Paint.Style.STROKE
        strokeWidth = 12.0f
        strokeCap = Paint.Cap.ROUND
    }

    private val percentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = TypedValue().apply {
            context.theme.resolveAttribute(
                R.attr.design_system_dark_graylish_blue,
                this,
                true
            )
        }.data
        textAlign = Paint.Align.CENTER
        textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                context.resources.displayMetrics
            )
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.grayish_blue)
        textAlign = Paint.Align.CENTER
        textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                context.resources.displayMetrics
            )
    }

    private val filledText = context.resources.getString(TradeR.string.filled)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width, height).toFloat()
        // Inset by the 12px stroke width so the stroke, which is centred on the circle, stays
        // inside the smaller side; for example, 200x100 gives radius 38 centred at (100, 50).
        val radius = size / 2 - 12f
        val cx = width / 2f
        val cy = height / 2f

        canvas.drawCircle(cx, cy, radius, bgPaint)

        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise. The sweep uses integer
        // division, so progress 1 of max 7 gives 51 degrees, not 51.4.
        canvas.drawArc(
            RectF(cx - radius, cy - radius, cx + radius, radius + cy),
            -90f,
            ((progress * 360) / max).toFloat(),
            false,
            progressPaint
        )

        val percentText = "$progress%"
        // Centres the text vertically on cy, then lifts it 10px to leave room for the label drawn
        // textSize + 4 below it.
        val textY = cy - (percentPaint.descent() + percentPaint.ascent()) / 2 - 10
        canvas.drawText(percentText, cx, textY, percentPaint)

        canvas.drawText(filledText, cx, textY + labelPaint.textSize + 4, labelPaint)
    }
}
