/*
 * Builds a chart menu view: init inflates the layout and gathers the required children into a
 * binding, and bind then picks an interval set based on the global direction, fills two interval
 * lists and wires click handlers that report to a ChartMenuListener. Both adapters receive copies
 * of one list holding the same ChartInterval objects, so changing highlighted or active on an item
 * shows in both. The fields selectedInterval and candleChart are shared state that the click
 * handlers read, so bind must run before clicks or openSettingInterval do anything meaningful.
 * openSettingInterval passes the interval set to SettingIntervalActivity through its static
 * fields, and the chosen ids come back through applyIntervalList.
 */
package app.chart.menu

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.AppGlobals
import app.chart.applyGrayStyle
import app.chart.applyHighlightStyle
import app.chart.adapter.OtherTimeFrameAdapter
import app.chart.adapter.TimeFrameAdapter
import bindings.ChartMenuBinding
import chart.model.ChartInterval
import chart.model.StringList
import app.direction.DownDirection
import app.direction.TopDirection
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIntervalActivity
import prefs.PrefsHelper
import app.util.ViewFinder
import androidx.core.content.ContextCompat

class ChartMenuComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the inflated root and the children found in init. It is assigned once there, so every
     * other method uses it directly.
     */
    internal val binding: ChartMenuBinding

    /**
     * onIntervalClicked carries the interval and the current chart mode, and onChartModeChanged
     * passes true for candle and false for line. onMenuClosed is sent by the depth, full-chart and
     * switch controls. onMenuOpened is not called in this class.
     */
    interface ChartMenuListener {
        fun onIntervalClicked(interval: ChartInterval, isCandleChart: Boolean)
        fun onMenuOpened()
        fun onChartModeChanged(candle: Boolean)
        fun onMenuClosed()
    }

    /**
     * Created lazily on first use, so the same instance persists across repeated bind calls, which
     * replace its list and click handler.
     */
    private val activeTimeFrameAdapter by lazy {
        TimeFrameAdapter()
    }

    /**
     * Receives the same interval objects as the main adapter, so a flag changed through one list
     * also changes in the other.
     */
    private val othersTimeFrameAdapter by lazy {
        OtherTimeFrameAdapter()
    }

    /**
     * Id of the interval the user last picked. It stays empty until bind runs with showTimeFrame,
     * and clicked items are compared against it to decide whether the listener fires.
     */
    private var selectedInterval: String = ""
    /**
     * Current chart mode, where true means candle. bind and setImageChartType set it, and every
     * mode and interval click reads it.
     */
    private var candleChart: Boolean = true

    init {
        // Inflated without attaching so it can be added here as the single child. The root must be
        // a ConstraintLayout, or the cast when building the binding throws ClassCastException.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.chart_menu_component, this, false)
        addView(view)

        // Every required child has to be present in the inflated layout
        fun missingView(id: Int): Nothing {
            // getResourceName gives the full package:type/name form, so the exception message
            // names the missing child.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup is cast to its expected widget type. A null result throws through
        // missingView, which returns Nothing so the elvis keeps the value non-null. A view of the
        // wrong type fails at the cast instead.
        val clOthersTimeFrame = ViewFinder.findChildViewById(R.id.clOthersTimeFrame, view) as ConstraintLayout?
            ?: missingView(R.id.clOthersTimeFrame)
        val clSettingInterval = ViewFinder.findChildViewById(R.id.clSettingInterval, view) as ConstraintLayout?
            ?: missingView(R.id.clSettingInterval)
        val ivChartType = ViewFinder.findChildViewById(R.id.ivChartType, view) as ImageView?
            ?: missingView(R.id.ivChartType)
        val ivFullChart = ViewFinder.findChildViewById(R.id.ivFullChart, view) as ImageView?
            ?: missingView(R.id.ivFullChart)
        // ivSettingInterval and vSeparatorOtherTimeFrame are only checked for presence and are not
        // stored in the binding.
        ViewFinder.findChildViewById(R.id.ivSettingInterval, view) as ImageView?
            ?: missingView(R.id.ivSettingInterval)
        val llSwitchChart = ViewFinder.findChildViewById(R.id.llSwitchChart, view) as LinearLayout?
            ?: missingView(R.id.llSwitchChart)
        val rvOthersTimeFrame = ViewFinder.findChildViewById(R.id.rvOthersTimeFrame, view) as RecyclerView?
            ?: missingView(R.id.rvOthersTimeFrame)
        val rvTimeFrame = ViewFinder.findChildViewById(R.id.rvTimeFrame, view) as RecyclerView?
            ?: missingView(R.id.rvTimeFrame)
        val tvDepth = ViewFinder.findChildViewById(R.id.tvDepth, view) as TextView?
            ?: missingView(R.id.tvDepth)
        val tvOthersTimeFrame = ViewFinder.findChildViewById(R.id.tvOthersTimeFrame, view) as TextView?
            ?: missingView(R.id.tvOthersTimeFrame)
        ViewFinder.findChildViewById<View>(R.id.vSeparatorOtherTimeFrame, view)
            ?: missingView(R.id.vSeparatorOtherTimeFrame)

        // Runs after all lookups, so a missing child fails before any binding exists. The
        // arguments must follow the binding constructor's parameter order.
        binding = ChartMenuBinding(
            view as ConstraintLayout,
            clOthersTimeFrame,
            clSettingInterval,
            ivChartType,
            ivFullChart,
            llSwitchChart,
            rvOthersTimeFrame,
            rvTimeFrame,
            tvDepth,
            tvOthersTimeFrame,
        )
    }

    companion object {
        /**
         * Serves three purposes: the index of the first default interval to drop, the priority of
         * the first fixed interval, and the threshold meaning the saved list is non-empty.
         */
        const val DEFAULT_INDEX = 0
    }

    fun openSettingInterval() {
        // Both adapters normally hold the same intervals, so this combined list has each one
        // twice. The any() checks below are unaffected by duplicates.
        val currentIntervalList = arrayListOf<ChartInterval>()
        currentIntervalList.addAll(activeTimeFrameAdapter.currentList)
        currentIntervalList.addAll(othersTimeFrameAdapter.currentList)
        // The screen saves five or more of every interval, and the lite chart's bar holds only its
        // four: it gets each interval ("Line" only from a chart that has it), on where the bar has it.
        val chartIntervals = currentIntervalList.toList()
        // The list is reused for fresh defaults, while chartIntervals keeps the snapshot that the
        // filter reads.
        currentIntervalList.clear()
        // Each fresh default takes active from a matching active item in the snapshot, and "Line"
        // is kept only when the snapshot contains it. Example: a snapshot with 1h and 4h active
        // and no Line gives defaults where only 1h and 4h are active and Line is dropped.
        ChartInterval.ChartIntervalDefaults.createDefaultIntervals().filterTo(currentIntervalList) { interval ->
            interval.active = chartIntervals.any { it.active && it.intervalId == interval.intervalId }
            interval.intervalId != "Line" || chartIntervals.any { it.intervalId == "Line" }
        }

        // Sorted by priority so the settings screen lists intervals in default order.
        val selectedIntervals: List<ChartInterval> =
            currentIntervalList.sortedBy { interval -> interval.priority }

        // The static listener is set before the activity starts, and the ids chosen there are
        // applied through applyIntervalList.
        SettingIntervalActivity.listener = object : SettingIntervalActivity.IntervalListener {
            override fun onSelected(selectedIntervalsList: ArrayList<String>) {
                applyIntervalList(selectedIntervalsList)
            }
        }
        // The also block runs while the Intent is being built, so the static intervals field is
        // filled before startActivity is called.
        context.startActivity(Intent(context, SettingIntervalActivity::class.java).also {
            SettingIntervalActivity.intervals = selectedIntervals.toList()
        })
    }

    /**
     * Rebuilds both lists from fresh defaults: the returned ids become active and the current
     * selectedInterval stays highlighted. Afterwards the Others label shows the plain string in
     * gray style.
     */
    private fun applyIntervalList(selectedIntervalsList: ArrayList<String>) {
        val defaultIntervals = ChartInterval.ChartIntervalDefaults.createDefaultIntervals()
        markSelectedIntervals(selectedIntervalsList, defaultIntervals, selectedInterval)
        activeTimeFrameAdapter.submitList(defaultIntervals.toList())
        othersTimeFrameAdapter.submitList(defaultIntervals.toList())
        binding.tvOthersTimeFrame.text = resources.getString(R.string.others)
        applyGrayStyle(binding.tvOthersTimeFrame)
    }

    /**
     * Shows the picked id in place of the Others label, in highlighted style, so a selection
     * outside the main grid stays visible.
     */
    private fun setIntervalTextInOthersMenu(text: String) {
        binding.tvOthersTimeFrame.text = text
        applyHighlightStyle(binding.tvOthersTimeFrame, R.style.Body3SemiBold)
    }

    /**
     * Grays both labels, deselects depth and clears every item's highlighted flag. Callers then
     * highlight a single item.
     */
    fun clearSelection() {
        applyGrayStyle(binding.tvOthersTimeFrame)
        applyGrayStyle(binding.tvDepth)
        binding.tvDepth.isSelected = false

        // A new list of the same items, mutated in place. The explicit range notify rebinds every
        // row, so the cleared highlight is drawn whatever the list diff reports.
        val activeIntervals = ArrayList(activeTimeFrameAdapter.currentList).apply {
            forEach {
                it.highlighted = false
            }
        }
        activeTimeFrameAdapter.submitList(activeIntervals)
        activeTimeFrameAdapter.notifyItemRangeChanged(0, activeIntervals.size)

        // The items are shared with the main adapter, so these flags are already cleared. Both
        // adapters are still notified so that both lists redraw.
        val otherIntervals = ArrayList(othersTimeFrameAdapter.currentList).apply {
            forEach {
                it.highlighted = false
            }
        }
        othersTimeFrameAdapter.submitList(otherIntervals)
        othersTimeFrameAdapter.notifyItemRangeChanged(0, otherIntervals.size)
    }

    /**
     * Can run again; each call replaces the click handlers, both lists and the layout manager.
     * selectedTimeFrame is only kept under TopDirection, because the other directions reset the
     * selection to "1d".
     */
    fun bind(
        includeLine: Boolean,
        selectedTimeFrame: String,
        showDepth: Boolean,
        showTimeFrame: Boolean,
        showFullChart: Boolean,
        isCandleChart: Boolean,
        listener: ChartMenuListener,
    ) {
        var defaultIntervals = arrayListOf<ChartInterval>()
        candleChart = isCandleChart
        // Visibility is chosen from direction.value here, while the interval sets, span count and
        // background below are chosen by the direction's type.
        if (AppGlobals.direction.value == "DOWN") {
            binding.tvOthersTimeFrame.visibility = GONE
            binding.llSwitchChart.visibility = VISIBLE
            binding.ivFullChart.visibility = GONE
            binding.tvDepth.visibility = GONE
        } else {
            binding.tvOthersTimeFrame.visibility = VISIBLE
            binding.llSwitchChart.visibility = GONE
            binding.ivFullChart.visibility = if (showFullChart) VISIBLE else GONE
            binding.tvDepth.visibility = if (showDepth) VISIBLE else GONE
        }
        if (showTimeFrame) {
            selectedInterval = selectedTimeFrame
            when (AppGlobals.direction) {
                is TopDirection -> {
                    defaultIntervals = ChartInterval.ChartIntervalDefaults.createDefaultIntervals()
                    val gson: Gson =
                        GsonBuilder().serializeNulls().create()
                    var stringList: StringList
                    try {
                        val key = "shared_preff_primary_interval"
                        val valueKey = "primary_interval"
                        // When nothing is stored, getString returns its "" default and an empty
                        // StringList is created by reflection, which needs a no-argument
                        // constructor.
                        val json = PrefsHelper.getPrefs(context, key).getString(valueKey, "")
                        stringList = if (json == "") {
                            StringList::class.java.newInstance()
                        } else {
                            // If fromJson yields null, a new StringList is used.
                            gson.fromJson(json, StringList::class.java) ?: StringList()
                        }
                    } catch (e: Exception) {
                        // Any parse or reflection failure falls back to an empty StringList, so
                        // the defaults are used.
                        e.printStackTrace()
                        stringList = StringList::class.java.newInstance()
                    }
                    val result = stringList.list
                    // A non-empty saved list drives the active flags. Otherwise the defaults keep
                    // their own active flags and only the highlight is set.
                    if (result.size > DEFAULT_INDEX) {
                        val selectedIntervals = arrayListOf<String>()
                        selectedIntervals.addAll(result)
                        // With includeLine, "Line" is added to the ids so it stays active. Without
                        // it, the first default entry is removed.
                        if (includeLine) {
                            selectedIntervals.add("Line")
                        } else {
                            defaultIntervals.removeAt(DEFAULT_INDEX)
                        }

                        // Example: saved ids ["1h","4h"], includeLine true and selectedInterval
                        // "1d" make 1h, 4h and Line active. 1d is highlighted but inactive, so the
                        // Others label reads "1d".
                        markSelectedIntervals(selectedIntervals, defaultIntervals, selectedInterval)
                    } else {
                        if (!includeLine) {
                            defaultIntervals.removeAt(DEFAULT_INDEX)
                        }
                        setHighlightInterval(defaultIntervals)
                    }
                }

                is DownDirection -> {
                    // Default values
                    selectedInterval = "1d"
                    // A fixed set of four intervals with 1d active and highlighted. Saved
                    // preferences are not read for this direction.
                    defaultIntervals = arrayListOf(
                        ChartInterval(
                            priority = DEFAULT_INDEX,
                            intervalId = "1d",
                            label = "1d",
                            active = true,
                            highlighted = true,
                        ),
                        ChartInterval(
                            priority = 1,
                            intervalId = "3d",
                            label = "3d",
                            active = true,
                            highlighted = false,
                        ),
                        ChartInterval(
                            priority = 2,
                            intervalId = "1W",
                            label = "1W",
                            active = true,
                            highlighted = false,
                        ),
                        ChartInterval(
                            priority = 3,
                            intervalId = "1M",
                            label = "1M",
                            active = true,
                            highlighted = false,
                        )
                    )
                }

                else -> {
                    // Default values
                    selectedInterval = "1d"
                    // Three fixed intervals, the down set without 3d, with 1d selected.
                    defaultIntervals = arrayListOf(
                        ChartInterval(
                            priority = DEFAULT_INDEX,
                            intervalId = "1d",
                            label = "1d",
                            active = true,
                            highlighted = true,
                        ),
                        ChartInterval(
                            priority = 1,
                            intervalId = "1W",
                            label = "1W",
                            active = true,
                            highlighted = false,
                        ),
                        ChartInterval(
                            priority = 2,
                            intervalId = "1M",
                            label = "1M",
                            active = true,
                            highlighted = false,
                        )
                    )
                }
            }

            // The listener fires for a new interval, or for the current one while depth is
            // selected. The highlight is redrawn in both cases. clearSelection runs after the
            // check because it deselects depth.
            activeTimeFrameAdapter.onItemClick = { position, item ->
                if (item.intervalId != selectedInterval || binding.tvDepth.isSelected) {
                    selectedInterval = item.intervalId
                    listener.onIntervalClicked(item, candleChart)
                }
                binding.tvOthersTimeFrame.text = resources.getString(R.string.others)
                clearSelection()
                item.highlighted = true
                activeTimeFrameAdapter.notifyItemChanged(position)
            }
            binding.rvTimeFrame.adapter = activeTimeFrameAdapter
            // With horizontal orientation the span count is the number of rows: five for top, four
            // for down and three otherwise. For down and other directions this matches the sizes
            // of their fixed sets.
            binding.rvTimeFrame.layoutManager = GridLayoutManager(
                context,
                when (AppGlobals.direction) {
                    is TopDirection -> 5
                    is DownDirection -> 4
                    else -> 3
                },
                RecyclerView.HORIZONTAL,
                false
            )
            // Each adapter gets its own list copy, but both copies hold the same interval objects.
            activeTimeFrameAdapter.submitList(defaultIntervals.toList())

            // Follows the same rule as the main grid. The Others label is set to the picked id
            // after clearSelection, which would otherwise leave it gray.
            othersTimeFrameAdapter.onItemClick = { position, item ->
                if (item.intervalId != selectedInterval || binding.tvDepth.isSelected) {
                    selectedInterval = item.intervalId
                    listener.onIntervalClicked(item, candleChart)
                }
                clearSelection()
                item.highlighted = true
                othersTimeFrameAdapter.notifyItemChanged(position)
                setIntervalTextInOthersMenu(item.intervalId)
            }
            binding.rvOthersTimeFrame.adapter = othersTimeFrameAdapter
            othersTimeFrameAdapter.submitList(defaultIntervals.toList())

            // When showTimeFrame is false, the grid is hidden and the adapters and their handlers
            // keep their previous state.
            binding.rvTimeFrame.visibility = VISIBLE
        } else {
            binding.rvTimeFrame.visibility = GONE
        }

        when (AppGlobals.direction) {
            is TopDirection -> binding.llSwitchChart.setBackgroundResource(R.drawable.bg_chart_mode_chart)
            else -> binding.llSwitchChart.setBackgroundResource(R.drawable.bg_chart_mode_stock)
        }

        // Only asks the host to close the menu; tvDepth's selected state is not changed here.
        binding.tvDepth.setOnClickListener {
            listener.onMenuClosed()
        }

        // In candle mode this closes the menu. In line mode it switches back to candle and updates
        // the icon and candleChart.
        binding.ivFullChart.setOnClickListener {
            if (candleChart) {
                listener.onMenuClosed()
            } else {
                listener.onChartModeChanged(true)
                setImageChartType(true)
            }
        }

        // Toggles the Others panel; no other code in this class changes its visibility.
        binding.tvOthersTimeFrame.setOnClickListener {
            binding.clOthersTimeFrame.visibility =
                if (binding.clOthersTimeFrame.visibility == VISIBLE) GONE else VISIBLE
        }

        binding.clSettingInterval.setOnClickListener {
            openSettingInterval()
        }

        // Mirrors the full-chart icon: in candle mode it switches to line, and in line mode it
        // closes the menu.
        binding.llSwitchChart.setOnClickListener {
            if (candleChart) {
                listener.onChartModeChanged(false)
                setImageChartType(false)
            } else {
                listener.onMenuClosed()
            }
        }

        // Syncs the icon with the mode passed to bind.
        setImageChartType(candleChart)
    }

    /**
     * Updates every interval in place: active comes from membership in selectedIntervalsList, and
     * highlighted from equality with selectedInterval. The inner lambda's parameter named
     * selectedInterval is a list element, while the check after that loop uses the function's
     * parameter.
     */
    fun markSelectedIntervals(
        selectedIntervalsList: ArrayList<String>,
        defaultIntervals: ArrayList<ChartInterval>,
        selectedInterval: String,
    ) {
        defaultIntervals.forEach {
            // Each item starts inactive, so ids missing from the list end up inactive. Duplicate
            // ids have no extra effect.
            it.active = false
            selectedIntervalsList.forEach { selectedInterval ->
                if (it.intervalId == selectedInterval) {
                    it.active = true
                }
            }

            it.highlighted = false
            if (it.intervalId == selectedInterval) {
                it.highlighted = true
                if (!it.active) {
                    setIntervalTextInOthersMenu(it.intervalId)
                }
            }
        }
    }

    /**
     * Only sets the full-chart icon's visibility; a later bind call sets it again from
     * showFullChart.
     */
    internal fun setFullscreenChart(isFullScreen: Boolean) {
        binding.ivFullChart.visibility = if (isFullScreen) VISIBLE else GONE
    }

    /**
     * Keeps the existing active flags and highlights by the field selectedInterval. An inactive
     * highlighted interval has its id written into the Others label.
     */
    fun setHighlightInterval(defaultIntervals: ArrayList<ChartInterval>) {
        defaultIntervals.forEach {
            it.highlighted = false
            if (it.intervalId == selectedInterval) {
                it.highlighted = true
                if (!it.active) {
                    setIntervalTextInOthersMenu(it.intervalId)
                }
            }
        }
    }

    /**
     * Stores the mode as well as changing the icon, so the next click on either mode control reads
     * the new value.
     */
    fun setImageChartType(isCandleChart: Boolean) {
        candleChart = isCandleChart
        val chartTypeId = if (isCandleChart) {
            R.drawable.ic_chart_candle_chart
        } else {
            R.drawable.ic_chart_line_chart
        }

        binding.ivChartType.setImageDrawable(ContextCompat.getDrawable(context, chartTypeId))
    }

}
