/*
 * Draws a camera overlay for framing an ID card: a 70%-opacity dark layer with a rounded
 * transparent window and white corner brackets, placed over the view's children. The overlay is
 * painted once into the cached overlayBitmap and then blitted on each dispatchDraw. onLayout
 * clears the cache, so the next draw rebuilds it at the current size. Before any allocation the
 * view checks system memory; when memory is short it posts a low-memory runnable and draws
 * nothing.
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

/**
 * Window and bracket geometry come from fractions of the view's width and height plus sdp
 * dimension resources, so the overlay scales with the view.
 */
class IDCardOverlayView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs, 0) {
    /**
     * Cached overlay at view size; null means the next dispatchDraw rebuilds it.
     */
    var overlayBitmap: Bitmap? = null

    /**
     * Calling super first draws the children, so the overlay bitmap ends up on top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val context: Context = context
        // Width and height are widened to Long so the byte estimate below is multiplied in Long,
        // not Int.
        val height = height.toLong()
        val width = width.toLong()
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
            memoryInfo
        )
        // The overlay bitmap needs 4 bytes per pixel; skip it when memory is short
        val isLowMemory = memoryInfo.availMem < height * width * 4
        // The runnable is posted on every draw pass that finds memory short, and only when the
        // context is an Activity.
        if (isLowMemory && (context is Activity)) {
            context.runOnUiThread(LowMemoryToastRunnable(context, 1))
        }
        // While memory is short, even an existing cached bitmap is not drawn.
        if (!isLowMemory) {
            if (overlayBitmap == null) {
                // Bitmap.createBitmap requires both sizes to be above zero, so this path expects a
                // laid-out view.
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
                // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
                val paint = Paint(1)
                paint.color = ContextCompat.getColor(
                    getContext(),
                    R.color.blackopa70
                )
                // The whole bitmap is filled with the translucent dark colour before the window is
                // cut out of it.
                overlayCanvas.drawRect(fullRect, paint)
                paint.color = Color.TRANSPARENT
                // SRC_OUT keeps source where the destination is empty; with a transparent source,
                // anything this paint draws clears the covered pixels, leaving a see-through hole.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                val dashPaint = Paint()
                dashPaint.color = Color.WHITE
                dashPaint.style = Paint.Style.STROKE
                paint.strokeWidth = 5f
                dashPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
                // The window spans 4% to 96% of width and 25% to 55% of height; on a 1080x1920
                // view that is left 43.2, top 480, right 1036.8, bottom 1056.
                val frameRect = RectF(
                    getWidth().toFloat() * 0.04f,
                    getHeight().toFloat() * 0.25f,
                    getWidth().toFloat() * 0.96f,
                    getHeight().toFloat() * 0.55f
                )
                // Corner radii are unequal (x from _25sdp, y from _30sdp), so the window's corners
                // are elliptical.
                overlayCanvas.drawRoundRect(
                    frameRect,
                    resources.getDimension(R.dimen._25sdp), resources.getDimension(
                        R.dimen._30sdp
                    ), paint
                )
                val cornerPaint = Paint(Paint.DITHER_FLAG)
                cornerPaint.style = Paint.Style.STROKE
                cornerPaint.strokeWidth = resources.getDimension(R.dimen._5sdp)
                cornerPaint.color = Color.WHITE
                cornerPaint.strokeJoin = Paint.Join.MITER
                // The dimension value is the side of the square box each corner arc sits in, so
                // each arc's radius is half of it; lineLength is how far each bracket arm reaches
                // past its arc.
                val dimension = resources.getDimension(R.dimen._45sdp)
                val lineLength = resources.getDimension(R.dimen._25sdp)
                val left = frameRect.left
                val top = frameRect.top
                val right = frameRect.right
                val frameRight = frameRect.right
                val frameLeft = frameRect.left
                val frameBottom = frameRect.bottom
                val path = Path()
                path.moveTo(left, top + dimension)
                // Android angles start at 3 o'clock and sweep clockwise, so 180 to 270 degrees is
                // the top-left quarter. forceMoveTo true starts a new contour, so the arc is not
                // joined to earlier segments.
                path.arcTo(
                    RectF(left, top, left + dimension, top + dimension),
                    180.0f,
                    90.0f,
                    true
                )
                // Arms start where the arc ends, half the box in from the corner, and run along
                // the top edge and down the left edge.
                path.moveTo(left + dimension / 2, top)
                path.lineTo(left + dimension / 2 + lineLength, top)
                path.moveTo(left, top + dimension / 2)
                path.lineTo(left, top + dimension / 2 + lineLength)
                path.moveTo(right - dimension, top)
                // 270 to 360 degrees is the top-right quarter; its arms run leftward along the top
                // and downward along the right edge.
                path.arcTo(
                    RectF(
                        right - dimension,
                        top,
                        right,
                        top + dimension
                    ), 270.0f, 90.0f, true
                )
                path.moveTo(right - dimension / 2, top)
                path.lineTo(right - dimension / 2 - lineLength, top)
                path.moveTo(right, top + dimension / 2)
                path.lineTo(right, top + dimension / 2 + lineLength)
                path.moveTo(left, frameBottom - dimension)
                // 90 to 180 degrees is the bottom-left quarter; on the bottom corners the vertical
                // arms run upward.
                path.arcTo(
                    RectF(
                        left,
                        frameBottom - dimension,
                        frameLeft + dimension,
                        frameBottom
                    ), 90.0f, 90.0f, true
                )
                path.moveTo(frameLeft + dimension / 2, frameBottom)
                path.lineTo(frameLeft + dimension / 2 + lineLength, frameBottom)
                path.moveTo(frameLeft, frameBottom - dimension / 2)
                path.lineTo(frameLeft, frameBottom - dimension / 2 - lineLength)
                path.moveTo(frameLeft, frameBottom - dimension)
                // 0 to 90 degrees is the bottom-right quarter.
                path.arcTo(
                    RectF(
                        frameRight - dimension,
                        frameBottom - dimension,
                        frameRight,
                        frameBottom
                    ), 0.0f, 90.0f, true
                )
                path.moveTo(frameRight - dimension / 2, frameBottom)
                path.lineTo(frameRight - dimension / 2 - lineLength, frameBottom)
                path.moveTo(frameRight, frameBottom - dimension / 2)
                path.lineTo(frameRight, frameBottom - dimension / 2 - lineLength)
                // All four brackets go into one path and are stroked in a single call with the
                // white mitred cornerPaint.
                overlayCanvas.drawPath(path, cornerPaint)
            }
            canvas.drawBitmap(overlayBitmap!!, 0.0f, 0.0f, null)
        }
    }

    /**
     * Clears the cache on every layout pass, whatever the value of changed, so the overlay is
     * rebuilt to match the new size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        overlayBitmap = null
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
