/*
 * Draws a line chart of asset performance values and pairs it with a legend view that shows one
 * record's details. setChartData sets up the chart and both axes, then plots each record's nab at
 * its list position. When the list is empty it plots placeholder records instead, one per day for
 * the last dayCount days. The legend starts on the last record, and ValueSelectedListener switches
 * it to the record at the selected entry's index. formatAxisLabel maps an axis value back to the
 * same list or the same placeholders to build a day-month label.
 */
package id.co.alrozo.feature.fund.portfolio.ui.charts.linechart

import charts.AmountAxisFormatter
import charts.LabelAxisFormatter
import app.portfolio.bindings.LineChartLegendBinding
import dateformat.DateFormatter
import app.util.ViewFinder
import viewutil.resolveThemeColor
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import g7.i
import h7.l_2
import h7.m_2
import id.co.alrozo.portfolio.R
import java.util.Calendar
import java.util.Date
import l7.d_2
import o7.g_2
import portfolio3.AssetPerformanceDetail
import id.co.alrozo.R as AppR

class CustomLineChart : LinearLayout {

    val binding: LineChartLegendBinding
    /**
     * Number of placeholder days used when there is no data; starts at 7 in the constructor and is
     * overwritten with period on every setChartData call, so placeholders and labels follow the
     * latest period.
     */
    private var dayCount = 0

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,
        0
    ) {
        // The layout is inflated without attaching and then added as the single child, so its root
        // is what the binding casts to LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_line_chart, this, false)
        addView(view)
        // A missing chart or legend view throws at construction with the resource name, rather
        // than failing later when setChartData touches the binding.
        val lcAssetPerformance = ViewFinder.find<LineChart>(R.id.lcAssetPerformance, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lcAssetPerformance))
        val llAssetPerformance = ViewFinder.find<CustomLineLegend>(R.id.llAssetPerformance, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llAssetPerformance))
        binding = LineChartLegendBinding(view as LinearLayout, lcAssetPerformance, llAssetPerformance)
        dayCount = 7
    }

    /**
     * Builds placeholders oldest first, ending today. With dayCount 7, i runs 6 down to 0, giving
     * today minus 6 days through today. Only timestamp is set, as epoch seconds in a string, so
     * nab stays null and each point plots at 0. A dayCount of 0 or less yields an empty list.
     */
    private fun getDefaultList(): ArrayList<AssetPerformanceDetail> {
        val defaultList = arrayListOf<AssetPerformanceDetail>()
        for (i in dayCount - 1 downTo 0) {
            // A fresh Calendar each pass keeps the offsets from adding up across iterations.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -i)
            // Milliseconds are divided by 1000 so the value matches the seconds format that
            // formatAxisLabel and the legend multiply back by 1000.
            val timestamp = (calendar.time.time / 1000).toString()
            val defaultData = AssetPerformanceDetail(timestamp = timestamp)
            defaultList.add(defaultData)
        }
        return defaultList
    }

    /**
     * Sets period as dayCount before anything else, so the placeholder list built here uses the
     * new period. It then styles the chart, fills entries, updates the legend and wires the
     * selection listener.
     */
    fun setChartData(dataList: ArrayList<AssetPerformanceDetail>, period: Int) {
        dayCount = period
        val chart = binding.chart
        val legend = binding.legend
        chart.description.a = false
        chart.setExtraLeftOffset(25f)
        chart.setExtraRightOffset(35f)
        chart.setTouchEnabled(true)
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.legend.a = false
        chart.axisRight.a = false
        chart.setDragEnabled(true)

//      chart x-axis
        val xAxis = chart.xAxis
        xAxis.B = 2
        xAxis.q = false
        xAxis.r = false
        xAxis.f = resolveThemeColor(AppR.attr.design_system_shade_graylish_blue, context)
        xAxis.m = 4
        xAxis.p = true
        xAxis.n = 1f
        xAxis.o = true
        xAxis.d = Typeface.createFromAsset(context.assets, "ibm_plex_sans_regular.ttf")
        // The formatter is given the raw dataList, not the fallback list. formatAxisLabel handles
        // an empty list by rebuilding the same placeholders.
        xAxis.e(LabelAxisFormatter(dataList, this))

//      chart left-axis
        val chartLeftAxis = chart.axisLeft
        chartLeftAxis.D = 50f
        chartLeftAxis.E = 25f
        chartLeftAxis.q = true
        chartLeftAxis.r = false
        chartLeftAxis.d = Typeface.createFromAsset(context.assets, "ibm_plex_sans_regular.ttf")
        chartLeftAxis.f = resolveThemeColor(AppR.attr.design_system_dark_graylish_blue, context)
        chartLeftAxis.h = resolveThemeColor(AppR.attr.design_system_light_grayish_blue, context)
        chartLeftAxis.e(AmountAxisFormatter(this))

        chart.removeAllViews()

//      container dataset
        val sourceList = if (dataList.isEmpty()) {
            getDefaultList()
        } else {
            dataList
        }
        val values: ArrayList<Entry> = ArrayList()
        // x is the list index, not the timestamp, so index 0 is the first record. Axis labels and
        // selection both map back through this index. A missing nab plots as 0, while a
        // non-numeric nab string throws NumberFormatException.
        sourceList.forEachIndexed { index, item ->
            val nab = item.nab ?: "0"
            values.add(Entry(index.toFloat(), nab.toFloat()))
        }

        // When the chart already has data, its first data set is reused and only its entries are
        // replaced, keeping the earlier styling. Otherwise a new styled data set is built and
        // assigned.
        if (chart.data != null && chart.data.c() > 0) {
            val dataSet1 = chart.data.b(0) as m_2
            dataSet1.o = values
            dataSet1.E0()
            dataSet1.E0()
            chart.data.a()
            chart.m()
        } else {
            val dataSet1 = m_2(values, "")
            dataSet1.C0(resolveThemeColor(AppR.attr.button_primary_color_enable, context))
            dataSet1.J0(resolveThemeColor(AppR.attr.design_system_strong_blue, context))
            dataSet1.E = resolveThemeColor(AppR.attr.design_system_white, context)
            dataSet1.I0(2f)
            dataSet1.F = g_2.c(6f)
            dataSet1.G = g_2.c(4f)
            dataSet1.j = 1f
            dataSet1.i_3 = 15f
            dataSet1.C = 3
            dataSet1.K = true
            dataSet1.J = true
            dataSet1.B = false
            dataSet1.l = false
            val dataSets = ArrayList<d_2>()
            dataSets.add(dataSet1)
            val data = l_2(dataSets)
            chart.data = data
            if (dataList.isEmpty()) {
                // placeholder data: adjust the viewport from the left axis range
                val xRange = if (chart.axisLeft.G == i.a_2.LEFT) chart.b0.y else chart.c0.y
                val yRange = xRange / 0f
                val xscale = xRange / 1000f
                val viewPortHandler = chart.x
                viewPortHandler.e = if (yRange < 1) 1f else yRange
                viewPortHandler.f = if (xscale == 0f) Float.MAX_VALUE else xscale
                viewPortHandler.i(viewPortHandler.b, viewPortHandler.a)
            }
            chart.invalidate()
        }

        // The legend shows the last real record. With an empty dataList it receives null, which
        // only resets its date to today.
        legend.setData(dataList.lastOrNull())
        // The listener holds dataList rather than the placeholders, so selecting a placeholder
        // point gives null and the legend shows today's date.
        chart.setOnChartValueSelectedListener(ValueSelectedListener(legend, dataList))
        if (dataList.isNotEmpty()) {
            chart.j(dataList.size - 1, false)
        }
    }

    /**
     * Turns a selected entry into the matching record and pushes it to the legend. The entry value
     * is truncated to an index, and an index outside list yields null.
     */
    class ValueSelectedListener(
        private val legend: CustomLineLegend,
        private val list: ArrayList<AssetPerformanceDetail>
    ) : m7.d_2 {
        override fun f(e: Entry?, h: j7.d_2?) {
            if (e != null) {
                legend.setData(list.getOrNull(e.b().toInt()))
            }
        }

        override fun e() {}
    }

    companion object {

        const val INITIAL_INDEX = 0

        @JvmStatic
        fun formatAxisLabel(dataList: ArrayList<AssetPerformanceDetail>, chart: CustomLineChart, value: Float): String {
            val index = value.toInt()
            val labelsList = arrayListOf<AssetPerformanceDetail>()
            if (dataList.isEmpty()) {
                val defaultList = chart.getDefaultList()
                labelsList.addAll(defaultList)
            } else {
                labelsList.addAll(dataList)
            }
            return if (index in 0 until labelsList.size) {
                // A null timestamp becomes 0 and formats as the epoch date. A non-numeric
                // timestamp throws NumberFormatException.
                val timeInMillis = (labelsList[index].timestamp?.toLong() ?: 0) * 1000
                val format = "dd MMM"
                DateFormatter.format(format, Date(timeInMillis))
            } else {
                ""
            }
        }
    }
}
