/*
 * Turns the two order lists of a depth update into chart input and draws it. load clears the
 * fragment's label, entry and value lists and refills them in three steps. It collects prices,
 * builds running totals of each side's order volume, and maps those totals to entries whose x
 * positions continue from the buy side into the sell side. The nested updater then builds the two
 * data sets and sets them on the chart. Each step catches its own failures, so bad orders still
 * yield a chart with fallback values.
 */
package app.chart3

import android.widget.Toast
import chart.model.OrderModel
import com.github.mikephil.charting.data.Entry
import databinding.DepthChartBinding
import id.co.alrozo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DepthChartLoader(
    private val fragment: DepthChartFragment,
    private val buyDepth: List<OrderModel>,
    private val sellDepth: List<OrderModel>
) {
    /**
     * Rebuilds the price labels and the cumulative depth entries from at most
     * 100 orders per side, then applies them to the chart on the main thread.
     */
    suspend fun load() {
        fragment.buyLabels.clear()
        fragment.sellLabels.clear()
        fragment.xLabels.clear()
        fragment.buyEntries.clear()
        fragment.sellEntries.clear()
        fragment.chartValues.clear()

        val chartBidsTemp = ArrayList<Float>()
        val chartAsksTemp = ArrayList<Float>()

        var buyCount: Int
        var sellCount: Int
        try {
            // Caps each side at 100 orders, so 250 bids give 100 labels and 100 entries.
            buyCount = if (buyDepth.size > 100) 100 else buyDepth.size
            sellCount = if (sellDepth.size > 100) 100 else sellDepth.size

            for (i in 0 until buyCount) fragment.buyLabels.add(buyDepth[i].price)
            for (i in 0 until sellCount) fragment.sellLabels.add(sellDepth[i].price)

            // Reversing the buy labels places the first buy order's price in the middle of the
            // axis, next to the first sell order's price.
            fragment.buyLabels.reverse()
            fragment.xLabels.addAll(fragment.buyLabels)
            fragment.xLabels.addAll(fragment.sellLabels)

            val buyLabelSize = fragment.buyLabels.size
            var cumulative = 0f
            for (i in 0 until buyLabelSize) {
                // Orders whose totalOrder is "-" are skipped, so a side's totals list can be
                // shorter than its labels. A totalOrder that does not parse as a float ends the
                // whole block. The labels already collected and the totals gathered so far are
                // kept.
                if (buyDepth[i].totalOrder != "-") {
                    cumulative += buyDepth[i].totalOrder.toFloat()
                    chartBidsTemp.add(cumulative)
                }
            }

            val sellLabelSize = fragment.sellLabels.size
            var cumulative2 = 0f
            for (i in 0 until sellLabelSize) {
                if (sellDepth[i].totalOrder != "-") {
                    cumulative2 += sellDepth[i].totalOrder.toFloat()
                    chartAsksTemp.add(cumulative2)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reversing the buy totals aligns them with the reversed labels, so depth grows toward the
        // left edge. For example, volumes 1, 2, 3 give totals [1, 3, 6], stored as [6, 3, 1] at x
        // 0, 1, 2.
        chartBidsTemp.reverse()

        // Missing values fall back to the last cumulative total, then to zero.
        var entryX = 0
        buyCount = 0
        // Take buy volumes "2", "-", "3". The totals are [2, 5], reversed to [5, 2], so the three
        // entries get 5, 2, and then 2 again from last(). With no totals at all, last() throws and
        // every entry gets 0.
        while (buyCount < fragment.buyLabels.size) {
            try {
                try {
                    fragment.buyEntries.add(Entry(entryX.toFloat(), chartBidsTemp[buyCount]))
                } catch (e: Exception) {
                    fragment.buyEntries.add(Entry(entryX.toFloat(), chartBidsTemp.last()))
                }
            } catch (e: Exception) {
                fragment.buyEntries.add(Entry(entryX.toFloat(), 0f))
            }
            entryX++
            buyCount++
        }

        // entryX is not reset, so sell x positions start right after the last buy entry.
        sellCount = 0
        while (sellCount < fragment.sellLabels.size) {
            try {
                try {
                    fragment.sellEntries.add(Entry(entryX.toFloat(), chartAsksTemp[sellCount]))
                } catch (e: Exception) {
                    fragment.sellEntries.add(Entry(entryX.toFloat(), chartAsksTemp.last()))
                }
            } catch (e: Exception) {
                fragment.sellEntries.add(Entry(entryX.toFloat(), 0f))
            }
            entryX++
            sellCount++
        }

        fragment.chartValues.addAll(chartBidsTemp)
        fragment.chartValues.addAll(chartAsksTemp)

        // The chart is updated on the main thread, where load runs too, so the chart never draws
        // from lists that are being refilled.
        withContext(Dispatchers.Main) { DepthChartUpdater(fragment).update() }
    }

    /**
     * Builds the buy and sell data sets from the prepared entries and shows
     * them on the depth chart.
     */
    private class DepthChartUpdater(
        private val fragment: DepthChartFragment
    ) {
        /**
         * Data sets are added buy first, then sell. Any exception here, including one from the
         * binding cast, shows a long failure toast instead of updating the chart.
         */
        fun update() {
            try {
                val buyDataSet = fragment.buildBuyDataSet(fragment.buyEntries)
                val sellDataSet = fragment.buildSellDataSet(fragment.sellEntries)
                val dataSets = ArrayList<h7.m_2>()
                dataSets.add(buyDataSet)
                dataSets.add(sellDataSet)

                val b = fragment.binding as DepthChartBinding
                val chart = b.depthChart
                // The axis formatter is set again on every update, before the new data is
                // assigned.
                chart.getXAxis().e(fragment.axisFormatter)

                val data = h7.l_2(dataSets)
                chart.data = data
                val lineData = chart.lineData
                // The regular chart font is read from resources and passed to every data set in
                // the chart's current line data before the redraw is requested.
                val fontRegular = androidx.core.content.res.ResourcesCompat.getFont(fragment.getAppContext(), R.font.fontfamily_regular_chart)
                for (dataSet in lineData.i_3) dataSet.w(fontRegular)
                chart.invalidate()
            } catch (e: Exception) {
                Toast.makeText(fragment.getAppContext(), R.string.failed_get_chart, Toast.LENGTH_LONG).show()
            }
        }
    }
}
