/*
 * Draws a camera overlay for framing a passport: a 70%-opacity dark layer with a rounded
 * transparent window, a thin white outline and four thicker white corner brackets. The overlay is
 * built once into the cached overlayBitmap and blitted after the children on each dispatchDraw.
 * onLayout nulls the cache so the next draw rebuilds it. The window's position scales with the
 * view, but corner radius, outline and bracket sizes are fixed pixel values. When memory is short,
 * a low-memory runnable is posted instead of drawing.
 */
package id.co.alrozo.core.core_common.shared_activity.camera.overlay

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import id.co.alrozo.R
import util.LowMemoryToastRunnable

class PassportOverlayView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs, 0) {
    /**
     * Cached overlay at view size; null means it is rebuilt on the next draw.
     */
    var overlayBitmap: Bitmap? = null

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val context: Context = context
        val height = height.toLong()
        val width = width.toLong()
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
            memoryInfo
        )
        // The overlay bitmap needs 4 bytes per pixel; skip it when memory is short
        val isLowMemory = memoryInfo.availMem < height * width * 4
        // The runnable is posted on each short-memory draw pass, and only when the context is an
        // Activity.
        if (isLowMemory && (context is Activity)) {
            context.runOnUiThread(LowMemoryToastRunnable(context, 1))
        }
        if (!isLowMemory) {
            if (overlayBitmap == null) {
                val bitmap = Bitmap.createBitmap(
                    width.toInt(),
                    height.toInt(),
                    Bitmap.Config.ARGB_8888
                )
                overlayBitmap = bitmap
                val overlayCanvas = Canvas(bitmap!!)
                val fullRect = RectF(
                    0.0f,
                    0.0f,
                    getWidth().toFloat(),
                    getHeight().toFloat()
                )
                val paint = Paint(1)
                paint.color = ContextCompat.getColor(
                    getContext(),
                    R.color.blackopa70
                )
                overlayCanvas.drawRect(fullRect, paint)
                paint.color = Color.TRANSPARENT
                // SRC_OUT with a transparent source clears whatever the next shape covers, cutting
                // the window out of the dark fill.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                val dashPaint = Paint()
                dashPaint.color = Color.WHITE
                dashPaint.style = Paint.Style.STROKE
                paint.strokeWidth = 5f
                dashPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
                // Same proportions as the ID card window: on a 1080x1920 view, left 43.2, top 480,
                // right 1036.8, bottom 1056.
                val frameRect = RectF(
                    getWidth().toFloat() * 0.04f,
                    getHeight().toFloat() * 0.25f,
                    getWidth().toFloat() * 0.96f,
                    getHeight().toFloat() * 0.55f
                )
                // Radius 20 px in both directions, in raw pixels rather than a dimension resource.
                overlayCanvas.drawRoundRect(frameRect, 20.0f, 20.0f, paint)
                // The same paint is reused for the outline, so its SRC_OUT mode still applies and
                // each stroked pixel depends on the alpha already in the bitmap there.
                paint.style = Paint.Style.STROKE
                paint.color = Color.WHITE
                paint.strokeWidth = 5f
                overlayCanvas.drawRoundRect(frameRect, 20.0f, 20.0f, paint)
                // Brackets use a 10 px mitred stroke, twice the width of the outline.
                val cornerPaint = Paint(Paint.DITHER_FLAG)
                cornerPaint.style = Paint.Style.STROKE
                cornerPaint.strokeWidth = 10f
                cornerPaint.color = Color.WHITE
                cornerPaint.strokeJoin = Paint.Join.MITER
                val path = Path()
                val left = frameRect.left
                val top = frameRect.top
                val right = frameRect.right
                val bottom = frameRect.bottom
                // Each corner arc sits in a 50 px box, so its radius is 25 px. For the top-left
                // corner the arc runs from (left, top+25) to (left+25, top), and its arms reach to
                // left+105 along the top and top+105 down the side.
                path.moveTo(left, top + 50.0f)
                path.arcTo(
                    RectF(left, top, left + 50.0f, top + 50.0f),
                    180.0f,
                    90.0f,
                    true
                )
                path.moveTo(left + 25.0f, top)
                path.lineTo(left + 25.0f + 80.0f, top)
                path.moveTo(left, top + 25.0f)
                path.lineTo(left, top + 25.0f + 80.0f)
                // 270 to 360 degrees is the top-right quarter; its arms extend leftward and
                // downward by 80 px.
                path.moveTo(right - 50.0f, top)
                path.arcTo(
                    RectF(right - 50.0f, top, right, top + 50.0f), 270.0f, 90.0f, true
                )
                path.moveTo(right - 25.0f, top)
                path.lineTo(right - 25.0f - 80.0f, top)
                path.moveTo(right, top + 25.0f)
                path.lineTo(right, top + 25.0f + 80.0f)
                path.moveTo(left, bottom - 50.0f)
                // 90 to 180 degrees is the bottom-left quarter; the vertical arm here runs upward
                // from bottom-25 to bottom-105.
                path.arcTo(
                    RectF(left, bottom - 50.0f, left + 50.0f, bottom), 90.0f, 90.0f, true
                )
                path.moveTo(left + 25.0f, bottom)
                path.lineTo(left + 25.0f + 80.0f, bottom)
                path.moveTo(left, bottom - 25.0f)
                path.lineTo(left, bottom - 25.0f - 80.0f)
                path.moveTo(left, bottom - 50.0f)
                // 0 to 90 degrees is the bottom-right quarter; forceMoveTo true starts the arc at
                // its own start point.
                path.arcTo(
                    RectF(right - 50.0f, bottom - 50.0f, right, bottom), 0.0f, 90.0f, true
                )
                path.moveTo(right - 25.0f, bottom)
                path.lineTo(right - 25.0f - 80.0f, bottom)
                path.moveTo(right, bottom - 25.0f)
                path.lineTo(right, bottom - 25.0f - 80.0f)
                // All corner contours are stroked in one drawPath call.
                overlayCanvas.drawPath(path, cornerPaint)
            }
            canvas.drawBitmap(overlayBitmap!!, 0.0f, 0.0f, null)
        }
    }

    /**
     * Clears the cache on every layout pass so the window follows the view's new size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        overlayBitmap = null
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
