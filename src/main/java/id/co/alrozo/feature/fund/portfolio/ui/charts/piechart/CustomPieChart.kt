/*
 * Builds a composite view that holds a pie chart and a custom legend, fills both from a list of
 * asset allocation details and keeps their selections in step. bindData turns each detail into one
 * slice, one color and one legend row, all in list order, so a position means the same thing in
 * the chart, in the legend's items list and among the legend's child views. A legend click goes
 * through LegendItemSelectionListener to ChartLegendSelectionListener, which drives the chart. A
 * chart selection comes back through the listener set in bindData and moves the legend highlight.
 * ignoreNextSelection is the shared flag that stops a selection started from the legend from being
 * pushed back to the legend.
 */
package id.co.alrozo.feature.fund.portfolio.ui.charts.piechart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.portfolio.bindings.PieChartLegendBinding
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import h7.o_2
import h7.p_2
import id.co.alrozo.R as AppR
import id.co.alrozo.portfolio.R
import portfolio3.AssetAllocationDetail
import app.portfolio.ui.PortfolioClickListener
import util.ThemeUtils
import util.ViewBindingUtils

/**
 * Lets the legend classes name the nested callback interface without the CustomPieChart prefix.
 */
typealias OnSliceSelectedListener = CustomPieChart.OnSliceSelectedListener

/**
 * Custom [PieChart] with a configurable [CustomPieLegend].
 *
 * The composite view supports selection sync between the legend and the pie chart.
 *
 */
class CustomPieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * Assigned once in init and never replaced; both bindData and the nested listener reach the
     * chart and legend through it.
     */
    val binding: PieChartLegendBinding

    /**
     * Whether a selection in the chart also selects the legend item; cleared when
     * the selection comes from the legend.
     */
    private var ignoreNextSelection = true

    init {
        // The lookups check three children in order: cpLegend, glVertical, then pcAssetAllocation.
        // missingId always names the first one not found, so the exception reports it. The
        // guideline is only checked for presence and is not kept in the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_pie_chart, this, false)
        addView(view)
        // id of the first required child that could not be found
        var missingId = R.id.cpLegend
        var inflatedBinding: PieChartLegendBinding? = null
        val legend = ViewBindingUtils.findChildViewById(R.id.cpLegend, view) as CustomPieLegend?
        if (legend != null) {
            missingId = R.id.glVertical
            if (ViewBindingUtils.findChildViewById(R.id.glVertical, view) as Guideline? != null) {
                val layout = view as ConstraintLayout
                val chart = ViewBindingUtils.findChildViewById(R.id.pcAssetAllocation, view) as PieChart?
                if (chart != null) {
                    inflatedBinding = PieChartLegendBinding(layout, legend, chart)
                } else {
                    missingId = R.id.pcAssetAllocation
                }
            }
        }
        binding = inflatedBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** [bindData] under the name the portfolio observer calls it by. */
    fun setData(dataList: ArrayList<AssetAllocationDetail>, isFirst: Boolean) = bindData(dataList, isFirst)

    /**
     * Can be called more than once: the legend rows are cleared and rebuilt each time, and the
     * chart's selection listener is replaced. Each percentage must parse as a float and each
     * hexColor must be a color string Color.parseColor accepts, otherwise the call throws partway
     * through.
     */
    fun bindData(
        dataList: ArrayList<AssetAllocationDetail>,
        isFirst: Boolean
    ) {

        val chart = binding.pcAssetAllocation
        val legend = binding.cpLegend

        // configure pie chart
        chart.description.a = false
        chart.legend.a = false
        chart.setRotationEnabled(false)
        chart.setHoleColor(ThemeUtils.resolveThemeColor(AppR.attr.appThemeBackgroundColor, context))


        val entries = ArrayList<PieEntry>()

        // handle if data list empty
        if (dataList.isEmpty()) {
            // An empty list gets one placeholder detail added to the caller's own list, so the
            // chart and legend always show at least one item and index 0 always exists.
            val noAsset = context.resources.getString(R.string.no_asset)
            val dummyDataList = AssetAllocationDetail(noAsset)
            dataList.add(dummyDataList)
        }

        for (data in dataList) {
            // Entries are added in dataList order, and the colors list below follows the same
            // order. For example, with details for 60 and 40 percent, entry 0 is 60f and takes the
            // first detail's color.
            val percent = data.percentage.toFloat()
            entries.add((PieEntry(percent)))
        }

        val set = p_2(entries)
        val colors = ArrayList<Int>()
        for (data in dataList) {
            colors.add(Color.parseColor(data.hexColor))
        }
        set.a = colors
        val pieData = o_2(set)

        pieData.i_3.forEach {
            it.W()
        }

        chart.setData(pieData)
        chart.invalidate()

        // create selection listener and sync between legend and pie chart
        val sliceSelectedCallback = ChartLegendSelectionListener(chart, this)
        // Clearing the views, the selection and the items list first stops a repeated bind from
        // adding rows twice and makes legend indices restart at 0.
        legend.binding.content.removeAllViews()
        legend.selectedItem = null
        legend.items = ArrayList()

        for (data in dataList) {
            val itemLegend = LegendItemView(legend.context, null, 0)
            val selectionListener = LegendItemSelectionListener(legend, sliceSelectedCallback)

            itemLegend.binding.flag.setColorFilter(Color.parseColor(data.hexColor))
            itemLegend.binding.coin.text = data.label
            // entries flagged as empty value hide their percentage
            if (!data.isForEmptyValue) {
                // The doubled percent sign formats to a single one, so "12.5" is shown as "12.5%".
                itemLegend.binding.percentage.text = String.format(data.percentage + "%%")
                itemLegend.binding.percentage.visibility = View.VISIBLE
                itemLegend.binding.content.setBackgroundColor(
                    ThemeUtils.resolveThemeColor(
                        AppR.attr.appThemeBackgroundColor,
                        itemLegend.context
                    )
                )
            } else {
                itemLegend.binding.percentage.visibility = View.GONE
                itemLegend.binding.content.setBackgroundColor(
                    ThemeUtils.resolveThemeColor(
                        AppR.attr.design_system_alice_blue,
                        itemLegend.context
                    )
                )
            }

            itemLegend.binding.content.setOnClickListener(
                PortfolioClickListener(
                    itemLegend,
                    selectionListener,
                    2
                )
            )
            // The view order and the items order both follow dataList. LegendItemSelectionListener
            // uses items.indexOf to turn a clicked row back into a slice index.
            legend.binding.content.addView(itemLegend)
            legend.items.add(itemLegend)
        }

        chart.setOnChartValueSelectedListener(object : m7.d_2 {
            // Puts the selected row back on the default background and drops the legend selection.
            override fun e() {
                legend.selectedItem?.binding?.content?.setBackgroundResource(R.drawable.bg_legend_pie_default)
                legend.selectedItem = null
            }

            override fun f(e: Entry?, h: j7.d_2?) {
                // The legend follows a chart selection only while the flag is true. After any
                // callback the flag goes back to true, so only the one selection right after a
                // legend click is skipped.
                if (ignoreNextSelection && h != null) {
                    legend.selectItem(h.a.toInt())
                }

                ignoreNextSelection = true
            }
        })

        // On the first bind, DEFAULT_INDEX goes to the chart's j and the legend selects the same
        // row, so chart and legend start on the same item.
        if (isFirst) {
            chart.j(DEFAULT_INDEX.toFloat(), false)
            legend.selectItem(DEFAULT_INDEX)
        }
    }

    /**
     * Callback from the legend to change the selection in the pie chart.
     */
    interface OnSliceSelectedListener {
        /**
         * index is a position in dataList order. null means the legend selection was cleared.
         */
        fun onSliceSelected(index: Int?)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Receives legend-driven selection changes and applies them to the wrapped chart. It reaches
     * back into the owning view to set its flag.
     */
    class ChartLegendSelectionListener(
        private val chart: PieChart,
        private val pieChart: CustomPieChart,
    ) : OnSliceSelectedListener {

        override fun onSliceSelected(index: Int?) {
            // A null index passes null to the chart's k.
            if (index == null) {
                // call from legend to update pie slice
                chart.k(null, false)
            } else {
                // call from legend to update pie slice
                pieChart.ignoreNextSelection = false
                // The flag is cleared before the chart call. If the chart reports this selection
                // back through f, the legend is not reselected, and f then sets the flag back to
                // true.
                chart.j(index.toFloat(), true)
            }
        }
    }
}
