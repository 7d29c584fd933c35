/*
 * Toggles the chart's main indicator when an indicator row is tapped, acting as a two-argument
 * function of row position and setting. It does nothing unless the candle page holds a
 * CandleChartFragment and that page is currently shown. Tapping the selected indicator switches to
 * no indicator, and tapping another selects it. The choice is stored on the ChartView, written to
 * a per-key preference store and set in IndicatorAdapter's shared selectedTitle. It is then pushed
 * into the fragment and its kline chart as a numeric type.
 */
package id.co.alrozo.lib.lib_chart.chart

import app.chart.adapter.IndicatorAdapter
import app.chart3.CandleChartFragment
import app.chart.AppGlobals
import chartprefs.PrefsHelper
import database.IndicatorDatabaseNameHolder
import databinding.KLineChartBinding
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorNone
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting

class IndicatorSelectAction(val chartView: ChartView) : Function2<Int, IIndicatorSetting, Unit> {

    override fun invoke(positon: Int, item: IIndicatorSetting) {
        val candleFragment = chartView.fragmentAdapter?.getFragment(chartView.candlePageIndex)
        if (candleFragment is CandleChartFragment) {
            val viewPagerItem = chartView.binding.viewPager.currentItem
            if (viewPagerItem == chartView.candlePageIndex) {
                // Selection is matched by title. For example, with "MA" selected, tapping MA again
                // uses DefaultIndicatorNone and stores "NONE".
                val isSelected = chartView.selectedIndicator == item.title
                var indicatorView = item
                var selectedTitle = "NONE"
                if (isSelected) {
                    indicatorView = DefaultIndicatorNone()
                } else {
                    val indicatorAdapter = chartView.indicatorAdapter
                    // Clearing the shared title and refreshing every row removes the old highlight
                    // before the new title is set further down.
                    IndicatorAdapter.selectedTitle = "NONE"
                    indicatorAdapter.notifyItemRangeChanged(0, indicatorAdapter.currentList.size)
                    selectedTitle = item.title
                }

                chartView.selectedIndicator = selectedTitle

                AppGlobals.prefs?.let { prefs ->
                    val value = chartView.selectedIndicator
                    if (prefs.indicatorNameHolder == null) {
                        // The holder is created from prefs.key on first use.
                        prefs.indicatorNameHolder = IndicatorDatabaseNameHolder(prefs.key)
                    }
                    val dbNameHolder = (prefs.indicatorNameHolder as IndicatorDatabaseNameHolder?)!!
                    AppGlobals.getAppContext()?.let { context ->
                        val databaseName = dbNameHolder.databaseName
                        try {
                            val editor = PrefsHelper.getPrefs(context, databaseName).edit()
                            editor.putString("primary_selected_indicator", value)
                            editor.apply()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // This is set after the full refresh, so notifyItemChanged redraws only the tapped
                // row with its new state, highlighted or cleared.
                IndicatorAdapter.selectedTitle = chartView.selectedIndicator
                chartView.indicatorAdapter.notifyItemChanged(positon)

                // 1 = MA, 2 = EMA, 3 = BOLL, 4 = no indicator
                val indicatorType = when (indicatorView.title) {
                    "MA" -> {
                        // Each title must belong to its matching setting class, or this cast
                        // throws ClassCastException.
                        candleFragment.maIndicator = indicatorView as DefaultIndicatorMA
                        1
                    }

                    "EMA" -> {
                        candleFragment.emaIndicator = indicatorView as DefaultIndicatorEMA
                        2
                    }

                    "BOLL" -> {
                        candleFragment.bollIndicator = indicatorView as DefaultIndicatorBoll
                        3
                    }

                    else -> {
                        indicatorView as DefaultIndicatorNone
                        4
                    }
                }

                val chart = (candleFragment.binding!! as KLineChartBinding).klineChart
                chart.d = false
                chart.invalidate()
                val klineChart = (candleFragment.binding!! as KLineChartBinding).klineChart
                val mainDraw = klineChart.k0
                // The type is written, and the chart redrawn a second time, only when it actually
                // changes.
                if (mainDraw != null && mainDraw.indicatorType != indicatorType) {
                    mainDraw.indicatorType = indicatorType
                    klineChart.invalidate()
                }
            }
        }
    }
}
