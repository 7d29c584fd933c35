/*
 * Lays out one detail row in code: a label column and a value column, each half the row's width,
 * with the value column stacking the value over its extra text. setData fills both from a
 * HistoryDetailModel, applying each optional style, color, background and icon only when the model
 * carries it.
 */
package r60

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import history2.HistoryDetailModel

/**
 * One row of a history detail: the label on the left; on the right the value (with its styling
 * and optional icon) and, under it, the row's extra text.
 */
class HistoryDetailView(context: Context) : LinearLayout(context) {
    private val labelText = TextView(context)
    private val valueText = TextView(context).apply { gravity = Gravity.END }
    private val belowValueText = TextView(context).apply { gravity = Gravity.END }

    init {
        orientation = HORIZONTAL
        // 8dp in pixels, used for top and bottom padding; at density 2.0 that is 16 px each.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        // Width 0 with weight 1 on both columns splits the row's width equally between label and
        // value.
        addView(labelText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val valueColumn = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.END
            addView(valueText)
            addView(belowValueText)
        }
        addView(valueColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setData(item: HistoryDetailModel) {
        val label = item.label
        labelText.text = label?.text ?: ""
        // A missing label or style leaves whatever appearance the view already had.
        label?.labelStyle?.let { TextViewCompat.setTextAppearance(labelText, it) }

        valueText.text = item.valueText
        item.valueStyling?.let { styling ->
            styling.styleText?.let { TextViewCompat.setTextAppearance(valueText, it) }
            styling.textColor?.let { valueText.setTextColor(ContextCompat.getColor(context, it)) }
            // Applied after textColor, so when both are set the theme attribute's color wins.
            styling.textResolveColorAttr?.let { attr ->
                val value = TypedValue()
                // With references resolved, a nonzero resourceId means the attribute names a color
                // resource, which is loaded; otherwise value.data is the color itself. An
                // attribute the theme lacks leaves the color unchanged.
                if (context.theme.resolveAttribute(attr, value, true)) {
                    valueText.setTextColor(
                        if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
                    )
                }
            }
            styling.bgResource?.let { valueText.setBackgroundResource(it) }
        }
        // The icon goes on the side positionIcon names, in TextView's order: 0 left, 1 top,
        // 2 right, 3 bottom.
        item.valueIcon?.let { icon ->
            val drawables = arrayOfNulls<android.graphics.drawable.Drawable>(4)
            // A positionIcon outside 0..3 leaves all four slots null, so the call below clears the
            // value's drawables; positionIcon 2, for example, places the icon on the right.
            if (icon.positionIcon in 0..3) drawables[icon.positionIcon] = icon.iconDrawable
            valueText.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
        }

        val below = item.belowValueText
        belowValueText.text = below ?: ""
        // Null or empty extra text is GONE, so it takes no room under the value.
        belowValueText.visibility = if (below.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
