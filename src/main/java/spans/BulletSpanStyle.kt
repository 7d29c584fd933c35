package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A list bullet that works on every API level: a filled circle of [bulletRadius] in the text's
 * colour, drawn on the first line of its paragraph, with [gapWidth] between it and the text.
 */
class BulletSpanStyle(
    private val gapWidth: Int,
    private val bulletRadius: Int
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        // Only the line where the span starts gets a bullet.
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        val oldStyle = paint.style
        paint.style = Paint.Style.FILL
        val cy = (top + bottom) / 2f
        val cx = x + dir * bulletRadius.toFloat()
        canvas.drawCircle(cx, cy, bulletRadius.toFloat(), paint)
        paint.style = oldStyle
    }
}
