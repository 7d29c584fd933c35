/*
 * Renders daily asset performance as a bar chart paired with a CustomBarLegend. setChartData
 * configures the axes, turns each AssetPerformanceDetail into a bar whose x value is its list
 * position, and colors it by sign. It then updates the chart's existing data set or creates one;
 * with an empty list it draws defaultList placeholders instead. The legend starts on the last
 * entry and ChartSelectionListener updates it on taps. formatDateAxis maps x values back to dates
 * from the same list, or from defaultList when empty, so labels line up with bars.
 */
package id.co.alrozo.feature.fund.portfolio.ui.charts.barchart

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.portfolio.bindings.BarChartLegendBinding
import app.fund.chart.BarChartLabelFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dates.DateFormatter
import id.co.alrozo.portfolio.R
import java.util.Calendar
import java.util.Date
import portfolio3.AssetPerformanceDetail
import util.resolveThemeColor
import id.co.alrozo.R as AlrozoR

class CustomBarChart(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    val binding : BarChartLegendBinding


    init {
        val inflated = LayoutInflater.from(context).inflate(R.layout.custom_bar_chart, this, false)
        addView(inflated)
        val rootView = inflated as LinearLayout

        val _bcAssetPerformance = inflated.findViewById<BarChart>(R.id.bcAssetPerformance)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.bcAssetPerformance)}")
        val _blAssetPerformance = inflated.findViewById<CustomBarLegend>(R.id.blAssetPerformance)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.blAssetPerformance)}")

        binding = BarChartLegendBinding(rootView, _bcAssetPerformance, _blAssetPerformance)
    }
    /**
     * Only defaultList reads this value; setChartData overwrites it on every call.
     */
    var barCount: Int = 7

    // placeholder entries for the last barCount days, only today has a bar
    private val defaultList: ArrayList<AssetPerformanceDetail>
        get() {
            // The list is rebuilt on every read from the current clock. With barCount 7, i2 runs
            // from 6 down to 0, giving epoch-second timestamps from six days ago through today,
            // oldest first. Only today's entry gets pnlPercent "15.0", so the empty chart shows
            // one bar at the right end.
            val arrayList = arrayListOf<AssetPerformanceDetail>()
            val length = barCount
            for (i2 in length - 1 downTo 0) {
                arrayList.add(
                    AssetPerformanceDetail(
                        timestamp = (Calendar.getInstance()
                            .apply { add(Calendar.DAY_OF_YEAR, -i2) }.time.time / 1000).toString(),
                        pnlPercent = (if (i2 == 0) 15f else 0f).toString()
                    )
                )
            }
            return arrayList
        }
    /**
     * Safe to call repeatedly: the axis settings are reapplied each time, which also restores
     * spaceTop and spaceBottom after an empty-list call set them to 0.
     */
    fun setChartData(dataList : ArrayList<AssetPerformanceDetail>, barCount :Int) {
        this.barCount = barCount

        val chart = binding.chart
        val legend = binding.legend
        val context = context

        val color3: Int
        val color4: Int

// Initialize chart settings
        chart.setDrawBarShadow(false)
        chart.description.isEnabled = false
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        chart.setScaleEnabled(false)

// Configure XAxis
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.typeface = Typeface.createFromAsset(context.assets, "ibm_plex_sans_regular.ttf")
        xAxis.textColor = resolveThemeColor(AlrozoR.attr.design_system_shade_graylish_blue, context)
        // Forces exactly four x labels whatever the bar count, spread evenly over the axis range,
        // so label positions may fall between bars.
        xAxis.setLabelCount(4, true)
        xAxis.granularity = 1.0f
        xAxis.valueFormatter = BarChartLabelFormatter(dataList, this)

// Configure YAxis
        val leftAxis = chart.axisLeft

        leftAxis.spaceTop = 50f
        leftAxis.spaceBottom = 25f

        leftAxis.setDrawZeroLine(true)
        leftAxis.typeface = Typeface.createFromAsset(context.assets, "ibm_plex_sans_regular.ttf")
        leftAxis.textColor = resolveThemeColor(AlrozoR.attr.design_system_dark_graylish_blue, context)
        leftAxis.gridColor = resolveThemeColor(AlrozoR.attr.design_system_light_grayish_blue, context)
        leftAxis.setDrawAxisLine(false)
        leftAxis.valueFormatter = PercentFormatter()

        chart.removeAllViews()
        val arrayList = ArrayList<BarEntry>()
        val arrayList1 = ArrayList<Int>()
        val color = resolveThemeColor(AlrozoR.attr.walletColorPercentageGreen, context)
        val color2 = resolveThemeColor(AlrozoR.attr.walletColorPercentageRed, context)
        if (dataList.isEmpty()) {
            color3 = color2
            color4 = color
            // Placeholders take x values 0 to barCount-1 in order and a single empty-bar color, so
            // no bar reads as a gain or a loss.
            for (defaultListDb in defaultList) {
                arrayList.add(
                    BarEntry(
                        arrayList.size.toFloat(),
                        defaultListDb.pnlPercent.toFloat()
                    )
                )

                arrayList1.add(
                    resolveThemeColor(AlrozoR.attr.empty_bar_color, context)
                )
            }
            binding.chart.axisLeft.spaceTop = 0.0f
            binding.chart.axisLeft.spaceBottom = 0.0f

        } else {
            color3 = color2
            color4 = color
            for (linearDb in dataList) {
                val size = arrayList.size
                // The x value is the position in dataList, which formatDateAxis and
                // ChartSelectionListener use to map a bar back to its detail. If pnlPercent does
                // not parse as a float, toFloat throws NumberFormatException.
                arrayList.add(BarEntry(size.toFloat(), linearDb.pnlPercent.toFloat()))
                // Zero counts as a gain: "0" and "1.2" get green (color4), while "-0.5" gets red
                // (color3).
                if (linearDb.pnlPercent.toFloat() >= 0f) {
                    val color5: Int = color4
                    arrayList1.add(color5)
                } else {
                    val color6: Int = color3
                    arrayList1.add(color6)
                }
            }
        }

        // Set the data in the chart
        if (chart.data != null && (chart.data as BarData).dataSetCount > 0) {
            val barDataSet = (chart.data as BarData).getDataSetByIndex(0) as BarDataSet
            barDataSet.values = arrayList
            barDataSet.colors = arrayList1
            (chart.data as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val barDataSet2 = BarDataSet(arrayList)
            barDataSet2.setColors(arrayList1)
            barDataSet2.setDrawValues(false)
            val barData = BarData(barDataSet2)

            // Bars are one x unit apart, so a width of 1 leaves no gap between them.
            barData.barWidth = 1f
            chart.data = barData
            chart.invalidate()
        }

// Update legend
        legend.setData(dataList.lastOrNull())
        chart.setOnChartValueSelectedListener(ChartSelectionListener(legend, dataList))
        if (dataList.isNotEmpty()) {
            // highlight the latest bar without notifying the listener
            chart.j(dataList.size - 1, false)
        }

    }
    companion object {
        /**
         * Example: value 2.7 truncates to index 2, whose epoch-second timestamp is multiplied by
         * 1000 and formatted as "dd MMM". An index outside the list gives an empty label, and a
         * null timestamp falls back to the epoch. When dataList is empty, a fresh defaultList is
         * built from customBarChart's barCount.
         */
        @JvmStatic fun formatDateAxis(dataList: ArrayList<AssetPerformanceDetail>, customBarChart: CustomBarChart ,value: Float): String {
            val i2 = value.toInt()
            val listArrayList : ArrayList<AssetPerformanceDetail> =  ArrayList()

            if(dataList.isEmpty()) {
                listArrayList.addAll(customBarChart.defaultList)
            }else{
                listArrayList.addAll(dataList)
            }

            return if (i2 in listArrayList.indices) {
                DateFormatter.format(
                    "dd MMM",
                    Date((listArrayList[i2].timestamp?.toLong() ?: 0L) * 1000)
                )
            } else {
                ""
            }
        }
    }
    /**
     * Bars were created with x equal to their list index, so entry.x converts straight back to an
     * index. With an empty list, getOrNull yields null for placeholder bars, and the legend falls
     * back to today's date.
     */
    class ChartSelectionListener(
        private val legend: CustomBarLegend,
        private val skeletonBarList: ArrayList<AssetPerformanceDetail>
    ) : OnChartValueSelectedListener {
        override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
            if (entry == null) return

            legend.setData(skeletonBarList.getOrNull((entry.x).toInt()))

        }
        /**
         * Clearing the selection leaves the legend on whatever it last showed.
         */
        override fun onNothingSelected() {
        }


    }
}
