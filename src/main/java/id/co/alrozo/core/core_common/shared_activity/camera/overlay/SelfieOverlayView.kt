/*
 * Draws a selfie-with-document overlay: a 70%-opacity dark layer with two transparent cut-outs, an
 * oval in the upper right and a rounded rectangle lower left, each outlined in white. The overlay
 * is built into the cached overlayBitmap, which onLayout clears on each layout pass. When system
 * memory is below the bitmap's estimated size, a low-memory runnable is posted and no overlay is
 * drawn.
 */
package id.co.alrozo.core.core_common.shared_activity.camera.overlay

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import id.co.alrozo.R
import util.LowMemoryToastRunnable

class SelfieOverlayView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs, 0) {
    /**
     * Cached overlay; null marks that a rebuild is needed.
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
                // From here, shapes drawn with this paint erase the dark fill, because the source
                // is transparent and the mode is SRC_OUT.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

                // The oval spans 45% to 93% of width and 9% to 45% of height; on a 1080x1920 view
                // that is x 486 to 1004.4, y 172.8 to 864.
                val ovalRect = RectF(
                    getWidth().toFloat() * 0.45f,
                    getHeight().toFloat() * 0.09f,
                    getWidth().toFloat() * 0.93f,
                    getHeight().toFloat() * 0.45f
                )
                overlayCanvas.drawOval(ovalRect, paint)

                // The rectangle spans 4% to 75% of width and 50% to 85% of height, for example x
                // 43.2 to 810, y 960 to 1632 on a 1080x1920 view.
                val frameRect = RectF(
                    getWidth().toFloat() * 0.04f,
                    getHeight().toFloat() * 0.5f,
                    getWidth().toFloat() * 0.75f,
                    getHeight().toFloat() * 0.85f
                )
                overlayCanvas.drawRoundRect(frameRect, 20.0f, 20.0f, paint)
                // The outlines reuse the paint with SRC_OUT still set, so each stroked pixel
                // depends on the alpha already in the bitmap.
                paint.style = Paint.Style.STROKE
                paint.color = Color.WHITE
                paint.strokeWidth = 5f
                overlayCanvas.drawOval(ovalRect, paint)
                overlayCanvas.drawRoundRect(frameRect, 20.0f, 20.0f, paint)
                // Copies the newly built bitmap onto the view's canvas at the origin.
                canvas.drawBitmap(overlayBitmap!!, 0.0f, 0.0f, null)
            }
        }
    }

    /**
     * Nulling the cache on each layout makes the next draw rebuild both cut-outs at the current
     * size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        overlayBitmap = null
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
