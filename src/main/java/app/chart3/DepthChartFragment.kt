/*
 * Shows an order-book depth chart, with buy and sell running volume totals as two line data sets
 * on one chart and a header holding each side's first price and a change percentage. updateDepth
 * is the entry point. It sets the header texts and launches a DepthChartLoader, which refills the
 * public lists here and then calls buildBuyDataSet and buildSellDataSet to draw. createBinding
 * builds the view binding by hand, and onViewCreated styles the chart before any data arrives.
 */
package app.chart3

import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.chart.formatNumber
import chart.model.DepthData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import databinding.DepthChartBinding
import id.co.alrozo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

/**
 * DepthChartLoader fills the lists below on the main thread, where its updater and the chart read
 * them.
 */
class DepthChartFragment : ViewBindingFragment<DepthChartBinding>() {

    companion object Constants {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Price labels for the x axis. buyLabels and sellLabels each hold one side. xLabels holds the
     * buy side reversed, then the sell side, so an index in xLabels matches the x value of the
     * entry at that position.
     */
    val buyLabels = ArrayList<String>()
    val sellLabels = ArrayList<String>()
    val xLabels = ArrayList<String>()
    /**
     * Entry x positions run on from buy to sell without a gap. For example, 3 buy and 2 sell
     * labels give buy x 0 to 2 and sell x 3 to 4. chartValues holds the reversed buy totals
     * followed by the sell totals.
     */
    val buyEntries = ArrayList<Entry>()
    val sellEntries = ArrayList<Entry>()
    val chartValues = ArrayList<Float>()

    /**
     * Holds a reference to this fragment and is installed on the x axis on every chart update.
     */
    val axisFormatter = DepthAxisFormatter(this)

    /**
     * Creates the buy-side data set over the given entries, labelled "Volume Price Buy" and
     * coloured with the green resource. Both builders use a dash effect of 10 pixels on and 5 off.
     */
    fun buildBuyDataSet(entries: ArrayList<Entry>): h7.m_2 {
        return h7.m_2(entries, "Volume Price Buy").apply {
            val bidColor = ContextCompat.getColor(getAppContext(), R.color.green)
            b.clear()
            b.add(bidColor)
            y = ContextCompat.getColor(getAppContext(), R.color.green)
            x = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            C0(ContextCompat.getColor(getAppContext(), R.color.green))
            J0(ContextCompat.getColor(getAppContext(), R.color.green))
            I0(1f)
            J = false
            K = true
            m = o7.g_2.c(9f)
            B = true
            j = 0f
            k = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            i_3 = 15f
            l = false
        }
    }

    /**
     * Matches buildBuyDataSet step for step except for the label and the red colour, so styling
     * changes belong in both.
     */
    fun buildSellDataSet(entries: ArrayList<Entry>): h7.m_2 {
        return h7.m_2(entries, "Volume Price Sell").apply {
            val askColor = ContextCompat.getColor(getAppContext(), R.color.red)
            b.clear()
            b.add(askColor)
            y = ContextCompat.getColor(getAppContext(), R.color.red)
            x = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            C0(ContextCompat.getColor(getAppContext(), R.color.red))
            J0(ContextCompat.getColor(getAppContext(), R.color.red))
            I0(1f)
            J = false
            K = true
            m = o7.g_2.c(9f)
            B = true
            j = 0f
            k = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            i_3 = 15f
            l = false
        }
    }

    override fun createBinding(): DepthChartBinding {
        val view = layoutInflater.inflate(R.layout.fragment_depth_chart_lib, null, false)
        // Tracks the view that is looked up, so a missing one can be reported.
        var missingId = R.id.depthChart
        // Views are checked in a fixed order, and the first absent one stops the build. For
        // example, if only tvPercentage were missing, the exception would name its resource.
        // llNote is checked for presence but is not passed to the binding.
        val chart = app.util.y0_2.t<View>(R.id.depthChart, view) as LineChart?
        if (chart != null) {
            missingId = R.id.llNote
            if (app.util.y0_2.t<View>(R.id.llNote, view) as LinearLayout? != null) {
                missingId = R.id.tvBuyPrice
                val tvBuyPrice = app.util.y0_2.t<View>(R.id.tvBuyPrice, view) as TextView?
                if (tvBuyPrice != null) {
                    missingId = R.id.tvPercentage
                    val tvPercentage = app.util.y0_2.t<View>(R.id.tvPercentage, view) as TextView?
                    if (tvPercentage != null) {
                        missingId = R.id.tvSellPrice
                        val tvSellPrice = app.util.y0_2.t<View>(R.id.tvSellPrice, view) as TextView?
                        if (tvSellPrice != null) {
                            return DepthChartBinding(view as RelativeLayout, chart, tvBuyPrice, tvPercentage, tvSellPrice)
                        }
                    }
                }
            }
        }
        // getResourceName turns the tracked id into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding as DepthChartBinding
        val chart = b.depthChart
        chart.getDescription().a = false
        // Value text is drawn only while at most 60 entries are visible, and pinch zoom and the
        // grid background are turned off.
        chart.setMaxVisibleValueCount(60)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.k0 = true
        chart.post(f7.a_2(chart))
        chart.setExtraBottomOffset(0f)
        val xAxis = b.depthChart.getXAxis()
        xAxis.B = 2
        xAxis.q = true
        xAxis.s = false
        val yAxis = b.depthChart.getAxisLeft()
        yAxis.s = false
        yAxis.q = true
        yAxis.r = false
        b.depthChart.getAxisRight().a = false
        val textColor = b.depthChart.getXAxis()
        // The x axis and the left axis get the same theme text colour, read from resources once
        // for each of the three properties.
        textColor.i = ContextCompat.getColor(getAppContext(), R.color.white_theme_text)
        textColor.h = ContextCompat.getColor(getAppContext(), R.color.white_theme_text)
        textColor.f = ContextCompat.getColor(getAppContext(), R.color.white_theme_text)
        val leftTextColor = b.depthChart.getAxisLeft()
        leftTextColor.i = ContextCompat.getColor(getAppContext(), R.color.white_theme_text)
        leftTextColor.h = ContextCompat.getColor(getAppContext(), R.color.white_theme_text)
        leftTextColor.f = ContextCompat.getColor(getAppContext(), R.color.white_theme_text)
        b.depthChart.getLegend().a = false
        b.depthChart.setOnChartValueSelectedListener(app.util.SharedHelpers())
    }

    /**
     * Only the first order of each side is read here, and the full lists go to the loader. An
     * exception stops the remaining header updates and is only printed.
     */
    fun updateDepth(depthData: DepthData) {
        val b = binding as DepthChartBinding
        try {
            val buyDepth = depthData.ask
            val sellDepth = depthData.bid

            // The chart is rebuilt in a later main-thread pass, so the header texts below are set
            // before the chart changes.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                DepthChartLoader(this@DepthChartFragment, buyDepth, sellDepth).load()
            }

            // An empty side shows "-", otherwise its first price is formatted. The percentage is
            // shown as given with "%" appended, so 1.5 becomes "1.5%".
            b.tvBuyPrice.setText(if (depthData.ask.isEmpty()) "-" else depthData.ask[0].price.formatNumber())
            b.tvSellPrice.setText(if (depthData.bid.isEmpty()) "-" else depthData.bid[0].price.formatNumber())
            b.tvPercentage.text = "${depthData.changePercent}%"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
