package showcaseview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import enums2.TextAlignment as Alignment
import enums2.VerticalPosition

/**
 * One step of a guided tour: dims the screen, leaves [target] uncovered and shows [content] above
 * or below it. Showing a step takes any other step off the screen; a tap that lands on a clickable
 * view of the content (Next, Prev, Skip) closes this step once the click has run, so the chain can
 * show the next one, or nothing after the last.
 */
@SuppressLint("ViewConstructor")
class ShowcaseView(
    context: Context,
    private val target: View,
    private val content: View,
    private val position: VerticalPosition,
    private val alignment: Alignment,
) : FrameLayout(context) {

    /** 2 leaves the target uncovered with rounded corners; any other value with square ones. */
    var style: Int = 1

    /** The listener the chain hands in with this step; it stays with the step. */
    var nextListener: Any? = null

    private var title: String? = null

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(178, 0, 0, 0) }
    private val targetRect = RectF()
    private val margin = (16 * resources.displayMetrics.density).toInt()

    init {
        setWillNotDraw(false)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The step's title, read out for accessibility; the content view shows the visible text. */
    fun setTitle(title: String?) {
        this.title = title
        contentDescription = title
    }

    /** Adds this step over the activity's window, in place of any step shown there. */
    fun show() {
        val activity = findActivity(context) ?: return
        val decor = activity.window.decorView as ViewGroup
        for (i in decor.childCount - 1 downTo 0) {
            val child = decor.getChildAt(i)
            if (child is ShowcaseView) decor.removeView(child)
        }
        (parent as? ViewGroup)?.removeView(this)
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /** The chain was skipped at this step: it leaves the screen. */
    fun markSkipped() = dismiss()

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun updateTargetRect() {
        val targetLoc = IntArray(2)
        val ownLoc = IntArray(2)
        target.getLocationInWindow(targetLoc)
        getLocationInWindow(ownLoc)
        val left = (targetLoc[0] - ownLoc[0]).toFloat()
        val top = (targetLoc[1] - ownLoc[1]).toFloat()
        targetRect.set(left, top, left + target.width, top + target.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        content.measure(
            MeasureSpec.makeMeasureSpec((width - 2 * margin).coerceAtLeast(0), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        updateTargetRect()
        val w = content.measuredWidth
        val h = content.measuredHeight
        val height = bottom - top
        // AUTO puts the content on the side of the target with more room.
        val below = when (position) {
            VerticalPosition.BOTTOM -> true
            VerticalPosition.TOP -> false
            VerticalPosition.AUTO -> targetRect.centerY() < height / 2f
        }
        val y = if (below) (targetRect.bottom + margin).toInt() else (targetRect.top - margin - h).toInt()
        val x = when (alignment) {
            Alignment.left -> margin
            Alignment.right -> right - left - margin - w
            Alignment.center, Alignment.auto -> (right - left - w) / 2
        }
        val clampedY = y.coerceIn(0, (height - h).coerceAtLeast(0))
        content.layout(x, clampedY, x + w, clampedY + h)
    }

    override fun onDraw(canvas: Canvas) {
        updateTargetRect()
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            if (style == 2) {
                val radius = 8 * resources.displayMetrics.density
                addRoundRect(targetRect, radius, radius, Path.Direction.CW)
            } else {
                addRect(targetRect, Path.Direction.CW)
            }
        }
        canvas.drawPath(path, dimPaint)
        super.onDraw(canvas)
    }

    /** Every touch stays on the step; one ending on a clickable content view closes it after the click. */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP && hitsClickable(content, ev.rawX.toInt(), ev.rawY.toInt())) {
            post { dismiss() }
        }
        return true
    }

    private fun hitsClickable(view: View, rawX: Int, rawY: Int): Boolean {
        if (view.visibility != View.VISIBLE) return false
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val rect = Rect(loc[0], loc[1], loc[0] + view.width, loc[1] + view.height)
        if (!rect.contains(rawX, rawY)) return false
        if (view.isClickable) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (hitsClickable(view.getChildAt(i), rawX, rawY)) return true
            }
        }
        return false
    }
}
