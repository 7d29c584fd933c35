/*
 * Draws a fixed number of boxes sized by itemCount, itemWidth, itemHeight and itemSpacing, and
 * caps the text length at itemCount with a LengthFilter. Each setter stores its value and then
 * requests a layout or a redraw. onMeasure sizes the view from those values, and onDraw paints the
 * boxes and characters itself without calling the superclass draw. The caret is hidden and the
 * selection is pinned to the end, so characters are only added or removed at the last box. Each
 * insertion restarts a 150 ms animator whose updates go to PinViewTextSizeUpdater, and onDraw uses
 * animatedTextPaint for the last character while that animator runs.
 */
package id.co.alrozo.core.core_common.shared_component.pin

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatEditText
import ui.animation2.PinViewTextSizeUpdater

/**
 * PIN / OTP entry: an edit text drawn as a row of outlined boxes, one character each. The box
 * being typed into takes the outline's focused colour; a newly typed character grows in through
 * animatedTextPaint, driven by PinViewTextSizeUpdater.
 */
open class AuthPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Paint of the character that was just typed; its size and alpha follow the animation. */
    var animatedTextPaint: Paint? = null

    private val density = resources.displayMetrics.density
    private var itemCount = DEFAULT_ITEM_COUNT
    /**
     * Sizes are in pixels. The defaults are 48 dp boxes 8 dp apart, for example 144 px and 24 px
     * at density 3.
     */
    private var itemWidth = (48 * density).toInt()
    private var itemHeight = (48 * density).toInt()
    private var itemSpacing = (8 * density).toInt()
    private var lineColors: ColorStateList = ColorStateList.valueOf(Color.GRAY)
    /**
     * The stroke straddles the box edge, which is why onDraw insets each box by half the stroke
     * width.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    private val itemRect = RectF()
    private var animator: ValueAnimator? = null

    /**
     * This runs after the superclass constructor, so text callbacks made during that constructor
     * still see animator as null.
     */
    init {
        animatedTextPaint = Paint(paint)
        // The updater receives values from 0.5 up to 1 over 150 ms, decelerating toward the end.
        animator = ValueAnimator.ofFloat(0.5f, 1f).apply {
            duration = 150
            interpolator = DecelerateInterpolator()
            addUpdateListener(PinViewTextSizeUpdater(this@AuthPinView))
        }
        background = null
        isCursorVisible = false
        isLongClickable = false
        // An inputType set in XML is kept; only a view declared without one becomes numeric.
        if (attrs?.getAttributeValue(ANDROID_NS, "inputType") == null) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
    }

    fun setItemCount(count: Int) {
        itemCount = count
        filters = arrayOf(InputFilter.LengthFilter(count))
        // Existing text is cut to the new count, for example "123456" with count 4 becomes "1234".
        // Shortening does not trigger the animation.
        setText(text?.take(count))
        requestLayout()
    }

    fun setItemWidth(width: Int) {
        itemWidth = width
        requestLayout()
    }

    fun setItemHeight(height: Int) {
        itemHeight = height
        requestLayout()
    }

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
        requestLayout()
    }

    fun setLineColor(color: Int) {
        setLineColor(ColorStateList.valueOf(color))
    }

    /**
     * A null list falls back to gray, so onDraw always has colours to read.
     */
    fun setLineColor(colors: ColorStateList?) {
        lineColors = colors ?: ColorStateList.valueOf(Color.GRAY)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 6 boxes of 144 px with 24 px spacing and no padding give 6*144 + 5*24 = 984
        // px. With zero boxes the spacing term is clamped to 0.
        val width = itemCount * itemWidth + (itemCount - 1).coerceAtLeast(0) * itemSpacing +
            paddingLeft + paddingRight
        val height = itemHeight + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Null while the edit text is still being constructed.
        val anim = animator ?: return
        // The selection stays at the end, so typing and deleting always act on the last box.
        if (text != null && selectionEnd != text.length) setSelection(text.length)
        // Only insertions animate. end() first snaps any running animation to its end, so the new
        // one starts again from 0.5.
        if (lengthAfter > lengthBefore) {
            anim.end()
            anim.start()
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Once the animator exists, any selection move, such as a tap, is pushed back to the end
        // of the text.
        if (animator == null) return
        val length = text?.length ?: 0
        if (selEnd != length) setSelection(length)
    }

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString() ?: ""
        val textPaint = paint
        textPaint.color = currentTextColor
        val animating = animator?.isRunning == true
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val half = linePaint.strokeWidth / 2
        for (i in 0 until itemCount) {
            val x = left + i * (itemWidth + itemSpacing)
            itemRect.set(x + half, top + half, x + itemWidth - half, top + itemHeight - half)
            // The focused box is the one after the last character, clamped to the last box when
            // full. With 3 of 6 filled it is index 3; with 6 of 6 it is 5.
            val current = isFocused && i == content.length.coerceAtMost(itemCount - 1)
            // The focused box looks up its colour as focused and selected; the others use the
            // view's own drawable state.
            val state = if (current) intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected)
            else drawableState
            linePaint.color = lineColors.getColorForState(state, lineColors.defaultColor)
            val radius = 6 * density
            canvas.drawRoundRect(itemRect, radius, radius, linePaint)
            if (i < content.length) {
                // Password variations show a bullet in each filled box instead of the character.
                val ch = if (isPassword()) "\u2022" else content[i].toString()
                val animated = animatedTextPaint
                // Only the newest character uses the animated paint, and only while the animator
                // is running.
                val p = if (animating && i == content.length - 1 && animated != null) animated.also {
                    // The animation sets the alpha; only the colour's RGB is taken here.
                    val alpha = it.alpha
                    it.color = currentTextColor
                    it.alpha = alpha
                } else textPaint
                val textWidth = p.measureText(ch)
                // Ascent is negative, so subtracting half of descent plus ascent puts the baseline
                // just below the box centre and centres the glyph vertically.
                val baseline = itemRect.centerY() - (p.descent() + p.ascent()) / 2
                canvas.drawText(ch, itemRect.centerX() - textWidth / 2, baseline, p)
            }
        }
    }

    private fun isPassword(): Boolean {
        // The variation bits are compared for both the number and the text password types, so
        // either one hides the digits.
        val variation = inputType and InputType.TYPE_MASK_VARIATION
        return variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    private companion object {
        const val DEFAULT_ITEM_COUNT = 6
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
