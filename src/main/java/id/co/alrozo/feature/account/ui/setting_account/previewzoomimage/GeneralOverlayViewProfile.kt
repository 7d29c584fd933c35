/*
 * Draws a tinted mask over its children with a see-through window that is a rounded rectangle, an
 * oval or a centred circle, and strokes a border around it. The init block reads the shape, window
 * ratios, colours and sizes from styled attributes, falling back to the field defaults or to
 * dimension resources. dispatchDraw renders the mask once into an off-screen bitmap and then only
 * copies that bitmap on later draws. onLayout discards the bitmap, so the next draw rebuilds it at
 * the current size. Before building it, the view checks that free system memory can hold the
 * bitmap.
 */
package id.co.alrozo.feature.account.ui.setting_account.previewzoomimage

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
import android.util.Log
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import id.co.alrozo.R
import app.util.ViewFinder

class GeneralOverlayViewProfile(context: Context?, private val attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var shape = 0
    /**
     * Window edges as fractions of the view's size; with the defaults, a 1000 by 2000 view gets a
     * window from (40, 600) to (960, 1400).
     */
    private var leftRatio = 0.04f
    private var topRatio = 0.30f
    private var rightRatio = 0.96f
    private var bottomRatio = 0.70f
    private var borderColor = 0
    private var borderWidth = 0f
    private var overlayColor = 0
    private var cornerRadius = 0f
    private var circleRadius = 0f

    private var cachedBitmap: Bitmap? = null

    init {
        val typedArray = context!!.obtainStyledAttributes(attrs, ViewFinder.GENERAL_OVERLAY_VIEW)
        // Each index reads the entry at that position in ViewFinder.GENERAL_OVERLAY_VIEW, so the
        // indices must follow that array's order.
        shape = typedArray.getInteger(7, 0)
        leftRatio = typedArray.getFloat(2, leftRatio)
        topRatio = typedArray.getFloat(9, topRatio)
        rightRatio = typedArray.getFloat(8, rightRatio)
        bottomRatio = typedArray.getFloat(1, bottomRatio)
        borderColor = typedArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.white)
        )
        borderWidth = typedArray.getFloat(4, resources.getDimension(R.dimen._3sdp))
        overlayColor = typedArray.getColor(
            3,
            ContextCompat.getColor(context, R.color.blackopa70)
        )
        cornerRadius = typedArray.getDimension(6, resources.getDimension(R.dimen._20sdp))
        circleRadius = typedArray.getDimension(5, resources.getDimension(R.dimen._100sdp))
        typedArray.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val runtime = context
        val height = height
        val width = width
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 2340 view needs 10,108,800 bytes; if
        // availMem is below that, no bitmap is made.
        val debugCalculation = if (memoryInfo.availMem < height * width * 4L) {
            if (runtime is Activity) {
                runtime.runOnUiThread {
                    Log.wtf("ZUCC", "Not enough memory for double buffering")
                }
            }
            false
        } else {
            true
        }

        // A bitmap that already exists is reused even when memory is low; with no bitmap and low
        // memory, the children are drawn with no mask.
        if (debugCalculation && cachedBitmap == null) {
            cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)
            val generalOverlayBitmapCanvas = Canvas(cachedBitmap!!)

            // Draw translucent background
            val backgroundRect = RectF(0f, 0f, getWidth().toFloat(), getHeight().toFloat())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = overlayColor
            generalOverlayBitmapCanvas.drawRect(backgroundRect, paint)

            // Draw transparent area
            paint.color = Color.TRANSPARENT
            // SRC_OUT keeps the source times one minus the destination alpha, so the transparent
            // source clears every pixel the shape covers and punches the window through the tint.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            val imageRect = RectF(
                getWidth() * leftRatio,
                getHeight() * topRatio,
                getWidth() * rightRatio,
                getHeight() * bottomRatio
            )
            // Shape values other than 0, 1 or 2 leave no window and no border, so the tint covers
            // the whole view.
            if (shape == 0) {
                generalOverlayBitmapCanvas.drawRoundRect(
                    imageRect,
                    cornerRadius,
                    cornerRadius,
                    paint
                )
            } else if (shape == 1) {
                generalOverlayBitmapCanvas.drawOval(imageRect, paint)
            } else if (shape == 2) {
                // The circle ignores the ratio rectangle and is centred on the view with radius
                // circleRadius.
                generalOverlayBitmapCanvas.drawCircle(
                    (getWidth() / 2).toFloat(),
                    (getHeight() / 2).toFloat(),
                    circleRadius,
                    paint
                )
            }

            // Draw border around transparent area
            val borderPaint = Paint()
            // The stroke straddles the window's edge, so half of borderWidth falls inside the
            // window.
            borderPaint.style = Paint.Style.STROKE
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth
            if (shape == 0) {
                generalOverlayBitmapCanvas.drawRoundRect(
                    imageRect,
                    cornerRadius,
                    cornerRadius,
                    borderPaint
                )
            } else if (shape == 1) {
                generalOverlayBitmapCanvas.drawOval(imageRect, borderPaint)
            } else if (shape == 2) {
                generalOverlayBitmapCanvas.drawCircle(
                    (getWidth() / 2).toFloat(),
                    (getHeight() / 2).toFloat(),
                    circleRadius,
                    borderPaint
                )
            }
        }
        // Drawn after super.dispatchDraw, so the mask sits above the children.
        cachedBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    fun getAttrs(): AttributeSet? {
        return attrs
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs on every layout pass, whether or not anything changed, so the mask is rebuilt after
        // each one.
        cachedBitmap = null
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
