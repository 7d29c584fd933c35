/*
 * Holds the legend rows that CustomPieChart builds and tracks which row is highlighted.
 * selectedItem and items are public and written directly by CustomPieChart and
 * LegendItemSelectionListener, which keep items in the same order as the chart slices.
 */
package id.co.alrozo.feature.fund.portfolio.ui.charts.piechart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.portfolio.bindings.DualLinearBinding
import id.co.alrozo.portfolio.R

class CustomPieLegend @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    val binding: DualLinearBinding

    var selectedItem: LegendItemView? = null
    var items: ArrayList<LegendItemView> = ArrayList()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_pie_legend, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as LinearLayout
        binding = DualLinearBinding(layout, layout)
    }

    /**
     * Resets the old row to default before toggling the new one, so selecting the same index twice
     * still leaves that row highlighted. The index is checked only against the upper bound and
     * must not be negative.
     */
    fun selectItem(index: Int) {
        this.selectedItem?.binding?.content?.setBackgroundResource(R.drawable.bg_legend_pie_default)
        this.selectedItem = null

        if (items.isNotEmpty()) {
            if (index <= items.size - 1) {
                this.selectedItem = this.items[index]
                this.selectedItem?.toggleHighlight()
            }
        }
    }
}
