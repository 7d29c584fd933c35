/*
 * Handles chart menu events for a ChartView. It switches between line and candle drawing, moves
 * the pager to the depth page when the menu opens, and starts a full-screen activity when the menu
 * closes. An interval with id "Line" switches to line mode; any other interval goes to the
 * listener, is stored as JSON in a per-key preference store, and the saved mode becomes CANDLE.
 * All state lives on the ChartView and in AppGlobals.prefs.
 */
package id.co.alrozo.lib.lib_chart.chart

import android.content.Intent
import app.chart.AppGlobals
import app.chart.menu.ChartMenuComponent
import chart.model.ChartInterval
import chartprefs.PrefsHelper
import com.google.gson.GsonBuilder
import database.IntervalDatabaseNameHolder
import id.co.alrozo.lib.lib_chart.chart.activity.fullscreen.ChartFullScreenActivity

class ChartActionHandler(
    val listener: ChartView.OnChartSelectedListener?,
    val chartView: ChartView
) : ChartMenuComponent.ChartMenuListener {

    /**
     * isLineChart is set before redrawing from the view's pendingData and interval, so the switch
     * shows at once.
     */
    override fun onChartModeChanged(isLine: Boolean) {
        chartView.isLineChart = isLine
        if (isLine) {
            chartView.updateLineChart(
                chartView.pendingData,
                chartView.interval
            )
        } else {
            chartView.updateCandleChart(
                chartView.interval,
                chartView.pendingData,
                false
            )
        }
    }

    override fun onMenuOpened() {
        chartView.binding.viewPager.setCurrentItem(chartView.depthPageIndex, false)
    }

    /**
     * Does nothing unless fullscreenMode is non-null; that value goes to the new activity under
     * the "key_url" extra.
     */
    override fun onMenuClosed() {
        chartView.fullscreenMode?.also {
            chartView.context.startActivity(
                Intent(
                    chartView.context,
                    ChartFullScreenActivity::class.java
                ).apply { putExtra("key_url", it) }
            )
        }
    }

    override fun onIntervalClicked(item: ChartInterval, isSelected: Boolean) {
        if (item.intervalId == "Line") {
            onChartModeChanged(true)
            AppGlobals.prefs?.saveChartMode("LINE")
        } else {
            listener?.onChartSelected(item)
            AppGlobals.prefs?.apply {
                // The holder is created from prefs.key on first use, and later picks reuse the
                // same database name.
                if (this.intervalNameHolder == null) {
                    this.intervalNameHolder = IntervalDatabaseNameHolder(this.key)
                }
                val dbNameHolder = this.intervalNameHolder as IntervalDatabaseNameHolder?

                if (dbNameHolder != null) {
                    AppGlobals.getAppContext()?.also {
                        val databaseName = dbNameHolder.databaseName
                        // serializeNulls keeps null fields in the JSON. A failure while
                        // serializing or writing is printed and swallowed, and the listener has
                        // already been told of the pick.
                        val gson = GsonBuilder().serializeNulls().create()
                        try {
                            val statesJson = gson.toJson(item)
                            val prefs = PrefsHelper.getPrefs(it, databaseName)
                            prefs.edit().apply {
                                putString("primary_interval_state", statesJson)
                            }.apply()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            AppGlobals.prefs?.saveChartMode("CANDLE")
        }
        // Runs for both branches. For "Line" it repeats the flag already set; for any other
        // interval it leaves line mode without a redraw here.
        chartView.isLineChart = item.intervalId == "Line"
    }
}
