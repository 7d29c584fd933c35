/*
 * Draws a camera overlay for a KITAS document: the view is dimmed at 70% opacity except for a
 * full-width, square-cornered transparent band. The band is drawn once into the cached
 * overlayBitmap and blitted on each dispatchDraw. onLayout clears the cache so it is rebuilt at
 * the new size. When system memory is too small for a view-sized ARGB_8888 bitmap, a low-memory
 * runnable is posted and nothing is drawn.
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
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import id.co.alrozo.R
import util.LowMemoryToastRunnable

class KitasOverlayView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs, 0) {
    /**
     * Cached overlay at view size; null triggers a rebuild on the next draw.
     */
    var overlayBitmap: Bitmap? = null

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing after super.dispatchDraw places the overlay above the children.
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
        // The runnable is posted on each draw pass that finds memory short, and only when the
        // context is an Activity.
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
                // With SRC_OUT and a transparent colour, the shape drawn next erases the dark fill
                // beneath it.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                val dashPaint = Paint()
                dashPaint.color = Color.WHITE
                dashPaint.style = Paint.Style.STROKE
                paint.strokeWidth = 5f
                dashPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
                // The band runs edge to edge horizontally and from 10% to 69% of height; on a
                // 1080x1920 view that is y 192 to 1324.8.
                val frameRect = RectF(
                    0.0f,
                    getHeight().toFloat() * 0.1f,
                    getWidth().toFloat(),
                    getHeight().toFloat() * 0.69f
                )
                // Zero radii make this cut-out a plain rectangle.
                overlayCanvas.drawRoundRect(
                    frameRect, 0.0f, 0.0f, paint
                )
            }
            canvas.drawBitmap(overlayBitmap!!, 0.0f, 0.0f, null)
        }
    }

    /**
     * Clearing the cache on every layout keeps the band proportional to the current size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        overlayBitmap = null
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
