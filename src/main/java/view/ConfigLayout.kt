/*
 * Vertical LinearLayout that fills its parent, with side and bottom margins from one dimension
 * resource and no top margin. Its only child is a single inner vertical LinearLayout. It also
 * keeps a ViewConfig of styling values, all starting at zero and compared field by field.
 */
package view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import id.co.alrozo.R

internal class ConfigLayout(context: Context) : LinearLayout(context, null, 0) {
    val config: ViewConfig
    val defaultPadding: Int
    val defaultSpacing: Int
    val layout: LinearLayout

    init {
        config = ViewConfig(0)
        layout = LinearLayout(context)
        layout.orientation = VERTICAL
        defaultPadding = 16
        defaultSpacing = 8
        orientation = VERTICAL
        // LayoutParams here resolves to LinearLayout's own type, which extends MarginLayoutParams,
        // so margins can be set on it.
        val layoutParams: ViewGroup.MarginLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // getDimensionPixelSize converts the resource to a whole number of pixels.
        val pad = resources.getDimensionPixelSize(R.dimen._16sdp)
        layoutParams.setMargins(pad, 0, pad, pad)
        setLayoutParams(layoutParams)
        addView(layout)
    }

    class ViewConfig {
        var backgroundColor: Int = 0
        var cornerRadius: Float = 0f
        var borderWidth: Float = 0f
        var borderColor: Int = 0

        // Every field keeps its default value; the argument is not read.
        constructor(mask: Int)

        constructor() : this(0)

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (!(obj is ViewConfig)) {
                return false
            }
            val viewConfig = obj
            if (backgroundColor != viewConfig.backgroundColor) {
                return false
            }
            // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which
            // matches floatToIntBits in hashCode.
            if (java.lang.Float.compare(cornerRadius, viewConfig.cornerRadius) != 0) {
                return false
            }
            if (java.lang.Float.compare(borderWidth, viewConfig.borderWidth) != 0) {
                return false
            }
            return borderColor == viewConfig.borderColor
        }

        override fun hashCode(): Int {
            // A 31-multiplier hash over the four fields, in the same order that equals checks
            // them.
            return (((backgroundColor * 31) + java.lang.Float.floatToIntBits(cornerRadius)) * 31 + java.lang.Float.floatToIntBits(
                borderWidth
            )) * 31 + borderColor
        }

        override fun toString(): String {
            return "ViewConfig(backgroundColor=" + backgroundColor + ", cornerRadius=" + cornerRadius + ", borderWidth=" + borderWidth + ", borderColor=" + borderColor + ')'
        }
    }
}
