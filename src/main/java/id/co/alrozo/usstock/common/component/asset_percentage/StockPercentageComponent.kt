package id.co.alrozo.usstock.common.component.asset_percentage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.usstock.style.ConversionStyle
import app.usstock.style.DefaultConversionStyle

/**
 * A row of percentage options (25%, 50%, ...) of the US stock conversion form. The screen builds
 * the option views into binding.llItems and records them in items; one option at a time is
 * selected, by selectedIndex (-1 for none).
 */
class StockPercentageComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /** The container of the option views. */
    class Binding(@JvmField val llItems: LinearLayout)

    val binding = Binding(LinearLayout(context).apply { orientation = HORIZONTAL })

    var style: ConversionStyle = DefaultConversionStyle()

    /** The option views, in the order shown. */
    val items: MutableList<View> = mutableListOf()

    /** The same option views, under the name the amount listener reads. */
    @JvmField
    val percentageViews: MutableList<View> = items

    /** The theme attributes a selected option takes (background, text colour), from [style]. */
    class SelectorStyle(private val owner: StockPercentageComponent) {
        fun getBackgroundAttr(): Int = owner.style.getSelectedStyle()

        fun getTextColorAttr(): Int = owner.style.getPrimaryColor()
    }

    /** Read by the option tap listener (percentage.PercentageClickListener) to style the selection. */
    @JvmField
    val selectorStyle = SelectorStyle(this)

    @JvmField
    var selectedIndex: Int = -1

    init {
        orientation = HORIZONTAL
        addView(binding.llItems, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the options unselected again, as after the user types an amount. */
    fun setItems(options: List<Int>) {
        items.take(options.size).forEach { it.isSelected = false }
        selectedIndex = -1
    }

    /** [setItems] under the name the option tap listener calls before selecting. */
    fun setPercentages(options: List<Int>) = setItems(options)
}
