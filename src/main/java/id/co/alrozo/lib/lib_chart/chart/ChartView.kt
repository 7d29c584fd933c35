/*
 * Hosts a pager of chart fragments (line, candle and depth), a menu bar at the top or bottom, an
 * indicator list and a volume label. setup must run first. It writes the shared settings into
 * AppGlobals, applies the locale and theme, builds the pager from chartTypes while recording each
 * type's page index, and binds the menu. With the top menu it also reads the saved volume and
 * indicator state, then posts a runnable that loads the first data. Later update calls look up
 * fragments by the recorded page indices and run their actions only while the fragment is
 * attached. setSelectedChart switches the visible page.
 */
package id.co.alrozo.lib.lib_chart.chart

import app.chart.adapter.IndicatorAdapter
import app.chart.adapter.IndicatorPagerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chartupdate.ChartRefreshAction
import app.chartupdate.ChartReloadAction
import app.chartupdate.IndicatorSettingRefresh
import chatroom.ClickDispatcher
import database.SelectedIndicatorPrefs
import database.ThemeStatePrefs
import database.VolumeStatePrefs
import databinding.ChartComponentBinding
import databinding.KLineChartBinding
import app.chart3.CalculateIndicatorCoroutine
import app.chart3.CandleChartFragment
import app.chart3.DepthChartFragment
import app.chart3.KLineChartFragment
import app.chart3.KLineEmptyStateUpdater
import app.chart3.KLineLoadingUpdater
import app.chart3.SetEmptyChartAction
import app.chart3.SetLoadingAction
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting
import id.co.alrozo.lib.lib_chart.component.NonSwipeAbleViewPager
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chart.menu.ChartMenuComponent
import chart.model.CandleData
import chart.model.ChartData
import chart.model.ChartInterval
import chart.model.ChartNumberFormatter
import chart.model.DefaultChartNumberFormatter
import prefs.ChartAppSettings
import prefs.PrefsHelper
import runnable.ChartLoadRunnable
import app.direction.Direction
import listeners3.ClickHandler
import app.chart.AppGlobals
import app.chart.ChartDataUtils
import util.applyGrayStyle
import util.applyHighlightStyle
import util.parseDate
import util.runIfAttached

/**
 * Main chart view component that combines menu and chart display
 */
class ChartView : ConstraintLayout, SelectedChartListener {
    /**
     * Built by hand in the constructor from views found by id, so every field it holds is non-null
     * once construction ends.
     */
    val binding: ChartComponentBinding

    /**
     * Null until setup runs. Before then every fragment lookup yields null, the type checks fail,
     * and the update methods do nothing.
     */
    var fragmentAdapter: IndicatorPagerAdapter? = null
    /**
     * Page index of each chart type, taken from its position in chartTypes during setup. A type
     * that is absent keeps 0, so its lookup returns whatever sits on page 0 and the type check
     * filters it out. Example: ["CANDLE","DEPTH"] gives candle 0 and depth 1, while line stays 0.
     */
    var linePageIndex = DEFAULT_PAGE_INDEX
    var candlePageIndex = DEFAULT_PAGE_INDEX
    var depthPageIndex = DEFAULT_PAGE_INDEX

    var interval: String = "1h"
    var pendingData: ArrayList<CandleData> = arrayListOf()
    /**
     * Decides whether updateChartData feeds the line or the candle fragment. It is set by
     * setSelectedChart and, with the top menu, from the saved indicator.
     */
    var isLineChart: Boolean = true
    /**
     * Holds chartData.chartURL; the menu is told only whether it is non-null.
     */
    var fullscreenMode: String? = null
    /**
     * The menu component placed in the top or bottom bar, not a chart.
     */
    private var chartView: ChartMenuComponent? = null
    /**
     * Read from preferences in setup only when the menu is at the top; updateVolumeLabel styles
     * the label from it.
     */
    var showVolume: Boolean = false
    /**
     * Copied into the shared IndicatorViewHolder.NONE_TITLE during setup.
     */
    var selectedIndicator: String = "NONE"
    var isInteractive: Boolean = true

    /**
     * Given to indicatorAdapter in setup before the MA, EMA and Boll settings are appended at the
     * end of setup.
     */
    val indicatorSettings = arrayListOf<IIndicatorSetting>()
    /**
     * Lazy, so the adapter exists only once setup or indicatorAdapterOf first touches it.
     */
    val indicatorAdapter by lazy {
        IndicatorAdapter()
    }

    /**
     * Used for XML inflation; delegates with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        // Inflated without attaching so that the returned view is the layout root itself; it is
        // cast to LinearLayout as the binding root and added as the only child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.chart_component, this, false)

        addView(view)

        // Each required child is looked up by id; a missing one aborts construction with an
        // exception that names the resource.
        val clIndicator = view.findViewById<ConstraintLayout?>(R.id.clIndicator)
            ?: throw missingViewException(view, R.id.clIndicator)
        val ivIndicatorSetting = view.findViewById<ImageView?>(R.id.ivIndicatorSetting)
            ?: throw missingViewException(view, R.id.ivIndicatorSetting)
        val llMenuBottom = view.findViewById<LinearLayout?>(R.id.llMenuBottom)
            ?: throw missingViewException(view, R.id.llMenuBottom)
        val llMenuMiddle = view.findViewById<NonSwipeAbleViewPager?>(R.id.llMenuMiddle)
            ?: throw missingViewException(view, R.id.llMenuMiddle)
        val llMenuTop = view.findViewById<LinearLayout?>(R.id.llMenuTop)
            ?: throw missingViewException(view, R.id.llMenuTop)
        val rvIndicator = view.findViewById<RecyclerView?>(R.id.rvIndicator)
            ?: throw missingViewException(view, R.id.rvIndicator)
        val tvVolume = view.findViewById<TextView?>(R.id.tvVolume)
            ?: throw missingViewException(view, R.id.tvVolume)
        val vSeparatorIndicator = view.findViewById<View?>(R.id.vSeparatorIndicator)
            ?: throw missingViewException(view, R.id.vSeparatorIndicator)

        binding = ChartComponentBinding(
            view as LinearLayout,
            clIndicator,
            ivIndicatorSetting,
            llMenuBottom,
            llMenuMiddle,
            llMenuTop,
            rvIndicator,
            tvVolume,
            vSeparatorIndicator
        )
    }

    /**
     * Returns rather than throws, so callers can use it after the elvis operator; the message
     * carries the full resource name from getResourceName.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Order matters: AppGlobals is filled first because the theme, menu and preference steps below
     * read it back. Returns this so calls can be chained.
     */
    fun setup(
        chartTypes: List<String>,
        fragmentManager: FragmentManager,
        chartData: ChartData,
        chartFormatting: ChartNumberFormatter,
        chartStyle: Direction,
        language: String,
        isDarkMode: Int,
        databaseName: String,
        isInteractive: Boolean,
        chartDateFormat: String,
        listener: OnChartSelectedListener
    ): ChartView {
        val context = this.context

        // AppGlobals is global, so calling setup on a second ChartView replaces these values for
        // every chart.
        AppGlobals.settings = ChartAppSettings(databaseName)
        AppGlobals.formatter = chartFormatting
        AppGlobals.menuLocation = chartStyle
        AppGlobals.dateFormat = chartDateFormat
        // Held weakly so the globals do not keep the context alive.
        AppGlobals.contextRef = WeakReference(context)

        // The locale is set as the JVM default and written into this context's resource
        // configuration, so it affects more than this view.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        // Only 1 selects the dark theme; any other value selects light. The raw number is also
        // saved as a string under primary_theme_state.
        val isPrimaryIntDark = isDarkMode == 1
        // The theme preference holder is created on first use; the write is skipped without an app
        // context, and failures are printed and ignored.
        AppGlobals.settings?.let { appSettings ->
            if (appSettings.themeStatePrefs == null) {
                appSettings.themeStatePrefs = ThemeStatePrefs(appSettings.databaseName)
            }
            val themeStatePrefs = appSettings.themeStatePrefs!!
            val appContext = AppGlobals.getAppContext()
            if (appContext != null) {
                try {
                    val editor = PrefsHelper.getPreferences(appContext, themeStatePrefs.databaseName).edit()
                    editor.putString("primary_theme_state", isDarkMode.toString())
                    editor.apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Applies to views built from this context afterwards, such as the menu component created
        // below.
        context.setTheme(
            if (isPrimaryIntDark) R.style.CHART_DARK_THEME else R.style.CHART_LIGHT_THEME
        )

        val validInterval = chartData.selectedTimeFrame
        this.fullscreenMode = chartData.chartURL

        val menuPosition = AppGlobals.menuLocation
        fragmentAdapter = IndicatorPagerAdapter(fragmentManager)
        fullscreenMode = chartData.chartURL

        var hasLine = false
        var hasDepth = false
        var hasCandle = false

        var pageIndex = 0
        for (selectedChart in chartTypes) {
            when(selectedChart) {
                "LINE" -> {
                    // A line chart also enables the candle option of the menu
                    hasLine = true
                    hasCandle = true
                    linePageIndex = pageIndex
                    if (!KLineChartFragment().isAdded) {
                        fragmentAdapter?.addFragment(KLineChartFragment(), "LINE")
                    }
                }
                "DEPTH" -> {
                    hasDepth = true
                    depthPageIndex = pageIndex
                    if (!DepthChartFragment().isAdded)
                        fragmentAdapter?.addFragment(DepthChartFragment(), "DEPTH")
                }
                "CANDLE" -> {
                    hasCandle = true
                    candlePageIndex = pageIndex
                    if (!CandleChartFragment().isAdded)
                        fragmentAdapter?.addFragment(CandleChartFragment(), "CANDLE")
                }
            }
            pageIndex++
        }

        binding.llMenuMiddle.adapter = fragmentAdapter
        // A limit above the page count keeps every fragment alive, so updates reach pages that are
        // not shown.
        binding.llMenuMiddle.offscreenPageLimit = pageIndex + 1
        // Pages change only through setSelectedChart, not by swiping.
        binding.llMenuMiddle.swipeAble = false

        // The top menu starts from the saved interval, or from a "Line" pseudo-interval when the
        // saved indicator is LINE. It falls back to the interval from chartData and uses the full
        // action handler; the bottom menu uses chartData's interval and the lite handler.
        if (menuPosition.value == "TOP") {
            var defaultInterval = AppGlobals.settings?.getSelectedChartInterval()
            if (AppGlobals.settings?.getSelectedIndicator() == "LINE") {
                defaultInterval = ChartInterval(
                    priority = 0,
                    intervalId = "Line",
                    label = "Line",
                    active = true,
                    highlighted = false
                )
            }
            binding.llMenuTop.visibility = View.VISIBLE
            binding.llMenuBottom.visibility = View.GONE
            chartView = ChartMenuComponent(context, null, 0)
            chartView?.bind(
                hasLine, defaultInterval?.id ?: validInterval,
                hasDepth, hasCandle,
                fullscreenMode != null,
                isLineChart,
                ChartActionHandler(listener, this)
            )
            binding.llMenuTop.addView(chartView)
        } else {
            binding.llMenuTop.visibility = View.GONE
            binding.llMenuBottom.visibility = View.VISIBLE
            chartView = ChartMenuComponent(context, null, 0)
            chartView?.bind(
                hasLine,
                validInterval,
                hasDepth, hasCandle,
                fullscreenMode != null,
                isLineChart,
                ChartLiteActionHandler(listener, this)
            )
            binding.llMenuBottom.addView(chartView)
        }

        // The indicator strip is hidden only for DOWN; any other menu location shows it.
        if (AppGlobals.menuLocation.value == "DOWN") {
            binding.clIndicator.visibility = View.GONE
        } else {
            binding.clIndicator.visibility = View.VISIBLE

            indicatorAdapter.onItemClick = IndicatorSelectAction(this)

            binding.rvIndicator.adapter = indicatorAdapter
            binding.rvIndicator.layoutManager =
                GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)

            // NONE_TITLE is shared by all view holders; here it still carries the value from
            // before the saved indicator is read.
            IndicatorAdapter.IndicatorViewHolder.NONE_TITLE = selectedIndicator
            indicatorAdapter.submitList(indicatorSettings)
        }
        binding.tvVolume.setOnClickListener(ClickHandler(6, this, binding))
        binding.ivIndicatorSetting.setOnClickListener(ClickDispatcher(this, 20))

        this.interval = chartData.selectedTimeFrame
        // Captured for the load runnable posted below.
        val savedInterval = interval
        val isTopMenu = AppGlobals.menuLocation.value == "TOP"

        // Only the top menu restores volume and indicator from preferences; otherwise both fields
        // keep their current values.
        if (isTopMenu) {
            val appSettings = AppGlobals.settings
            this.showVolume = if (appSettings != null) {
                if (appSettings.volumePrefs == null) {
                    appSettings.volumePrefs = VolumeStatePrefs(appSettings.databaseName)
                }
                val volumePrefs = appSettings.volumePrefs!!
                val appContext = AppGlobals.getAppContext()
                val volumeState = if (appContext != null) {
                    try {
                        PrefsHelper.getPreferences(appContext, volumePrefs.databaseName)
                            .getString("primary_volume_state", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    null
                }
                // Volume is shown unless it was explicitly saved as hidden
                if (volumeState.isNullOrEmpty()) true else volumeState.toBoolean()
            } else {
                false
            }

            val indicatorSettingsStore = AppGlobals.settings
            this.selectedIndicator = if (indicatorSettingsStore != null) {
                if (indicatorSettingsStore.indicatorPrefs == null) {
                    indicatorSettingsStore.indicatorPrefs = SelectedIndicatorPrefs(indicatorSettingsStore.databaseName)
                }
                val indicatorPrefs = indicatorSettingsStore.indicatorPrefs!!
                val appContext = AppGlobals.getAppContext()
                var savedIndicator: String? = null
                if (appContext != null) {
                    savedIndicator = try {
                        PrefsHelper.getPreferences(appContext, indicatorPrefs.databaseName)
                            .getString("primary_selected_indicator", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
                // With no saved value, or no app context, the indicator defaults to EMA.
                if (savedIndicator.isNullOrEmpty()) "EMA" else savedIndicator
            } else {
                "EMA"
            }
        }

        // Re-applied so the shared title reflects the indicator just restored.
        IndicatorAdapter.IndicatorViewHolder.NONE_TITLE = selectedIndicator

        // Posted to the pager so the first load runs after the pending layout pass.
        binding.llMenuMiddle.post(ChartLoadRunnable(this, chartData, savedInterval, 11))

        // The getter builds a fresh list on each read, using saved settings where present and
        // defaults otherwise.
        indicatorSettings.addAll(indicator)

        this.isInteractive = isInteractive

        return this
    }

    /**
     * [setup] in the form the US stock demo detail calls it: a dark-theme flag, and a callback that
     * receives the id of the interval the user picks.
     */
    fun setupChart(
        chartTypes: List<String>,
        fragmentManager: FragmentManager,
        chartData: ChartData,
        chartFormatting: ChartNumberFormatter,
        chartStyle: Direction,
        language: String,
        isDarkMode: Boolean,
        databaseName: String,
        isInteractive: Boolean,
        chartDateFormat: String,
        onIntervalSelected: (String) -> Unit
    ): ChartView = setup(
        chartTypes, fragmentManager, chartData, chartFormatting, chartStyle, language,
        if (isDarkMode) 1 else 0, databaseName, isInteractive, chartDateFormat,
        object : OnChartSelectedListener {
            // Forwards only the interval's id to the lambda.
            override fun onChartSelected(selectedInterval: ChartInterval) = onIntervalSelected(selectedInterval.id)
        }
    )

    /**
     * With the top menu, line versus candle follows the saved indicator; otherwise isLineChart
     * keeps its last value. Candles go to the active series, then the fullscreen flag and depth
     * data are applied, and finally the page is reselected.
     */
    fun updateChartData(chartData: ChartData, chartFormat: DefaultChartNumberFormatter) {
        AppGlobals.formatter = chartFormat
        if (AppGlobals.menuLocation.value == "TOP")
            isLineChart = AppGlobals.settings?.getSelectedIndicator() == "LINE"

        val newInterval = chartData.selectedTimeFrame

        interval = newInterval


        // Pass the candle data to the active chart type
        chartData.candleData?.let { data ->
            if (isLineChart) {
                updateLineChart(data, newInterval)
            } else {
                updateCandleChart(newInterval, data, true)
            }
        }

        fullscreenMode = chartData.chartURL
        chartView?.setFullscreenChart(fullscreenMode != null)


        // Update depth chart
        chartData.depthData?.let { depth ->
            val depthFragment = fragmentAdapter?.getFragment(depthPageIndex)
            if(depthFragment is DepthChartFragment) {
                runIfAttached(depthFragment, IndicatorSettingRefresh(depthFragment, depth))
            }
        }

        // Depth stays visible if the menu's depth tab is selected; otherwise the page follows
        // isLineChart.
        val selectedChart = if (chartView?.binding?.tvDepth?.isSelected == true) {
            "DEPTH"
        } else {
            if (isLineChart) "LINE" else "CANDLE"
        }

        setSelectedChart(selectedChart)
    }

    /**
     * Highlights the label when volume is shown and grays it otherwise.
     */
    fun updateVolumeLabel() {
        if (showVolume) {
            applyHighlightStyle(binding.tvVolume, R.style.Body3SemiBold)
        } else {
            applyGrayStyle(binding.tvVolume)
        }
    }

    /**
     * Passes the flag to the empty-state actions of the candle and line fragments; the depth
     * fragment is not touched.
     */
    fun setDepthEnabled(isEnabled: Boolean) {
        val candleChartFragment = fragmentAdapter?.getFragment(candlePageIndex)
        if (candleChartFragment is CandleChartFragment) {
            runIfAttached(candleChartFragment, SetEmptyChartAction(candleChartFragment, isEnabled))
        }
        val chartFragment = fragmentAdapter?.getFragment(linePageIndex)
        if (chartFragment is KLineChartFragment) {
            runIfAttached(chartFragment, KLineEmptyStateUpdater(chartFragment, isEnabled))
        }
    }

    /**
     * Passes the flag to the loading-state actions of the candle and line fragments.
     */
    fun setAnimationEnabled(isEnabled: Boolean) {
        val candleChartFragment = fragmentAdapter?.getFragment(candlePageIndex)
        if (candleChartFragment is CandleChartFragment) {
            runIfAttached(candleChartFragment, SetLoadingAction(candleChartFragment, isEnabled))
        }
        val chartFragment = fragmentAdapter?.getFragment(linePageIndex)
        if (chartFragment is KLineChartFragment) {
            runIfAttached(chartFragment, KLineLoadingUpdater(chartFragment, isEnabled))
        }
    }

    /**
     * Records the interval and hands the full data set to the candle fragment's reload action,
     * forwarding loadMore.
     */
    fun updateCandleChart(interval: String, candleData: ArrayList<CandleData>, loadMore: Boolean) {
        this.interval = interval
        val candleChartFragment = fragmentAdapter?.getFragment(candlePageIndex)
        if (candleChartFragment is CandleChartFragment) {
            runIfAttached(candleChartFragment, ChartReloadAction(this, candleData, loadMore, candleChartFragment, interval))
        }
    }

    /**
     * Merges incoming candles into the existing series instead of reloading them. Each candle's
     * time, in seconds, is turned into milliseconds, formatted and parsed back. It is then
     * compared with the date of the last entry. If the gap reaches the interval computed from the
     * series, a candle is appended; otherwise the last one is updated. Example: an interval of
     * 3600000 ms and a last entry at 10:00. A candle at 11:00 is 3600000 ms away, so it is
     * appended; one at 10:30 updates the last entry.
     */
    fun updateAllCharts(chartData: ChartData) {
        // Update candle and line charts
        chartData.candleData?.let { data ->
            val candleChartFragment = fragmentAdapter?.getFragment(candlePageIndex)
            val chartFragment = fragmentAdapter?.getFragment(linePageIndex)

            if (candleChartFragment is CandleChartFragment) {
                runIfAttached(candleChartFragment) {
                    try {
                        if (data.isNotEmpty()) {
                            data.forEach { candleData ->
                                val lastCandle = candleChartFragment.entries.last().Date

                                // Re-read on every pass, since an append changes which entry is
                                // last. On an empty series last() throws, and the catch below only
                                // prints it.
                                val date1 = lastCandle.parseDate().time
                                val timestamp = ChartDataUtils.formatTimestamp(candleData.time.toLong() * 1000L)
                                val date2 = timestamp.parseDate().time

                                val interval = ChartDataUtils.calculateInterval(candleChartFragment.entries)

                                if (date2 - date1 >= interval) {
                                    candleChartFragment.addCandle(date1, interval, candleData.open.toFloat(), candleData.volume.toFloat(), candleData.volume)
                                } else
                                    candleChartFragment.updateLastCandle(candleData)

                                // One indicator calculation is launched on the IO dispatcher per
                                // merged candle, with this holder for its result.
                                val indicatorResult = Ref.ObjectRef<Any?>()
                                CoroutineScope(Dispatchers.IO).launch(
                                    block = CalculateIndicatorCoroutine(candleChartFragment, null, indicatorResult)
                                )
                            }

                            (candleChartFragment.binding!! as KLineChartBinding).kLineChart.invalidate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (chartFragment is KLineChartFragment) {
                runIfAttached(chartFragment) {
                    try {
                        if (data.isNotEmpty()) {
                            data.forEach { candleData ->
                                val lastCandle = chartFragment.entities.last().Date

                                val date1 = lastCandle.parseDate().time
                                val timestamp = ChartDataUtils.formatTimestamp(candleData.time.toLong() * 1000L)
                                val date2 = timestamp.parseDate().time

                                val interval = ChartDataUtils.calculateInterval(chartFragment.entities)

                                if (date2 - date1 >= interval) {
                                    chartFragment.addEntity(date1, interval, candleData.open.toFloat(), candleData.volume.toFloat(), candleData.volume)
                                } else
                                    chartFragment.updateLastEntity(candleData)
                            }

                            // The line chart's adapter is refilled with the whole list before
                            // redrawing.
                            chartFragment.adapter.setData(chartFragment.entities)
                            chartFragment.adapter.notifyDataSetChanged()

                            (chartFragment.binding!! as KLineChartBinding).kLineChart.invalidate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Update depth chart
        chartData.depthData?.let { depth ->
            val depthFragment = fragmentAdapter?.getFragment(depthPageIndex)
            // Depth data replaces the depth fragment's content through the same action that
            // updateChartData uses.
            if(depthFragment is DepthChartFragment) {
                runIfAttached(depthFragment, IndicatorSettingRefresh(depthFragment, depth))
            }
        }
    }

    /**
     * CANDLE and DEPTH both leave isLineChart false. Any value other than LINE or CANDLE shows the
     * depth page, and pages switch without animation.
     */
    override fun setSelectedChart(chartType: String) {
        isLineChart = chartType == "LINE"
        chartView?.setImageChartType(isLineChart)

        if (chartType == "LINE") {
            binding.llMenuMiddle.setCurrentItem(linePageIndex, false)
        } else if (chartType == "CANDLE") {
            binding.llMenuMiddle.setCurrentItem(candlePageIndex, false)
        } else {
            binding.llMenuMiddle.setCurrentItem(depthPageIndex, false)
        }
    }

    /**
     * Records the interval and hands the data to the line fragment's refresh action, with loadMore
     * false.
     */
    fun updateLineChart(dataList: ArrayList<CandleData>, interval: String) {
        this.interval = interval

        val lineChartFragment = fragmentAdapter?.getFragment(linePageIndex)
        if (lineChartFragment is KLineChartFragment) {
            runIfAttached(lineChartFragment, ChartRefreshAction(this, dataList, false, lineChartFragment, interval))
        }
    }

    /**
     * Ordered MA, EMA, Boll; each comes from the saved settings when AppGlobals has them, else
     * from its default.
     */
    private val indicator: ArrayList<IIndicatorSetting>
        get() = arrayListOf(
            AppGlobals.settings?.getMaIndicator() ?: DefaultIndicatorMA(),
            AppGlobals.settings?.getEmaIndicator() ?: DefaultIndicatorEMA(),
            AppGlobals.settings?.getBollIndicator() ?: DefaultIndicatorBoll()
        )

    companion object {
        // Page used for every chart type until setup assigns real positions.
        const val DEFAULT_PAGE_INDEX = 0

        /** The chart's indicator list adapter, for the chart refresh actions. */
        @JvmStatic
        fun indicatorAdapterOf(chartView: ChartView): IndicatorAdapter = chartView.indicatorAdapter
    }

    /**
     * Receives the full interval object that the menu handlers report.
     */
    interface OnChartSelectedListener {
        fun onChartSelected(selectedInterval: ChartInterval)
    }

    /**
     * The same listener in the form the US stock detail screen implements: the picked interval
     * arrives at onChartIntervalSelected.
     */
    interface ChartViewListener : OnChartSelectedListener {
        /**
         * Implementers override only this method; onChartSelected forwards to it unchanged.
         */
        fun onChartIntervalSelected(item: ChartInterval)

        override fun onChartSelected(selectedInterval: ChartInterval) = onChartIntervalSelected(selectedInterval)
    }

}
