package app.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * The rounded, bordered box a selection sheet shows its header rows in. Rows go into [content],
 * one under another; each gets [paddingHorizontal] and [paddingVertical] as its padding. [style]
 * holds what the builder paints the box with.
 */
class ItemContainerView(context: Context) : FrameLayout(context) {

    /** The box's background colour, corner radius, border width and border colour. */
    data class Style(
        var backgroundColor: Int = 0,
        var cornerRadius: Float = 0f,
        var borderWidth: Float = 0f,
        var borderColor: Int = 0
    )

    val style = Style()

    /** 16 px at the sides, as the rows' own padding; 8 px above and below each row. */
    val paddingHorizontal = 16
    val paddingVertical = 8

    val content: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(content)
    }
}
