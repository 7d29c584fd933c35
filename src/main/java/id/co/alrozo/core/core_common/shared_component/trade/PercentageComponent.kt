package id.co.alrozo.core.core_common.shared_component.trade

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding3.LinearDuoBinding
import id.co.alrozo.R
import util.resolveThemeColor

class PercentageComponent(
    context : Context,
    attributeSet : AttributeSet?
) : LinearLayout(context,attributeSet,0)
{
    /**
     * attachToRoot is false and the view is added by hand. The inflated root must be a
     * LinearLayout, or the cast below throws.
     */
    val binding = LayoutInflater.from(context).inflate(R.layout.component_percentage,this,false)
        .also { this.addView(it) }
        .let { rootView ->
            if (rootView == null) throw NullPointerException("rootView")
            val linearLayout = rootView as LinearLayout
            LinearDuoBinding(linearLayout, linearLayout)
        }

    /**
     * -1 means nothing is selected. clearSelection always returns to this value.
     */
    @JvmField var selectedIndex: Int = -1
    @JvmField val percentageViews: MutableList<TextView> = mutableListOf()

    /** The option views, under the name the trade form adds them by (the same list). */
    val itemViews: MutableList<TextView> get() = percentageViews

    companion object
    {
        const val DEFAULT_PERCENTAGE_INDEX  = 0
    }

    interface PercentageSelectionListener
    {
        fun onPercentageSelected(index: Int)
    }

    fun setPercentages(data: List<Int>) {
        // Only the first data.size views are restyled. percentageViews must already hold at least
        // that many views, or indexing throws.
        data.forEachIndexed { index, _ ->
            percentageViews[index].apply {
                this.setBackgroundResource(R.drawable.bg_rounded_16_outline_gray)
                this.setTextColor(resolveThemeColor(R.attr.design_system_dark_graylish_blue, context))
            }
        }
    }

    fun clearSelection() {
        // With -1 there is no earlier view to deselect.
        if (selectedIndex != -1) {
            val previousView = percentageViews[selectedIndex]
            previousView.isSelected = false
        }
        selectedIndex = -1
    }

    /** [setPercentages] under the name the pro trade state calls it. */
    fun bind(data: List<Int>) = setPercentages(data)

    /** Restyles the options as unselected and clears the selection, as the trade form does on a side switch. */
    fun reset(data: List<Int>) {
        setPercentages(data)
        clearSelection()
    }
}
