/*
 * Shows the portfolio screen. It builds a PortfolioBinding by hand from the inflated layout and
 * wires the toolbar, day tabs, info banner, IDR value, ivShare icon and pull-to-refresh to
 * listener objects. It then asks the view model's repository for portfolio data, and the results
 * come back through the view model's LiveData to PortfolioDataObserver. The selected period and
 * the asset lists are mutable activity state, which applyDaysFilter reads to redraw the line and
 * bar charts. Connection changes arrive over EventBus between onStart and onDestroy and are handed
 * to UpdateBalanceVisibility.
 */
package id.co.alrozo.feature.fund.portfolio.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import databinding.PortfolioBinding
import di.NetworkModule
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import events.ConnectionEvent
import id.co.alrozo.portfolio.R
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.portfolio.ui.assetreturn.AssetReturnComponent
import id.co.alrozo.feature.fund.portfolio.ui.charts.barchart.CustomBarChart
import id.co.alrozo.feature.fund.portfolio.ui.charts.linechart.CustomLineChart
import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.CustomPieChart
import java.util.Collections
import portfolio3.AssetAllocationDetail
import portfolio3.AssetPerformanceDetail
import portfolio3.AssetReturnDetail
import network.Resource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.portfolio.ui.FinishClickListener
import app.portfolio.ui.PeriodClickHandler
import portfolio.PortfolioDataCallback
import app.portfolio.ui.PortfolioDataObserver
import app.portfolio.ui.PortfolioViewModel
import app.portfolio.ui.RefreshListener
import app.portfolio.ui.ShowSevenDaysListener
import app.portfolio.ui.ShowThirtyDaysListener
import app.portfolio.ui.ToggleClickListener
import app.portfolio.ui.UpdateBalanceVisibility
import app.prefs.SessionState
import util.findChildViewById
import util.runIfAlive
import util.setSafeClickListener
import id.co.alrozo.R as AlrozoR

class PortfolioActivity : BaseActivity2<ViewBinding>() {

    companion object {

        /**
         * Start index of the sub-list taken in applyDaysFilter.
         */
        const val ZERO = 0

    }

    private val screenName = "portfolio"

    /**
     * Period in days currently shown. It starts at 7 and is overwritten by applyDaysFilter, which
     * treats any value other than 30 as the 7-day tab.
     */
    private var selectedDays = 7

    var idrValue = "0"
    var btcValue = "0"

    /**
     * Of these three lists, only assetPerformanceList is read in this class, by applyDaysFilter.
     * Entries are nullable, and nulls are dropped there.
     */
    var assetAllocationList: ArrayList<AssetAllocationDetail?> = ArrayList()
    var assetPerformanceList: ArrayList<AssetPerformanceDetail?> = ArrayList()
    var assetReturnList:ArrayList<AssetReturnDetail?> = ArrayList()

    /**
     * Created lazily on first access. The factory lambda runs inside a lock on
     * PortfolioViewModelFactory's companion object and gives the factory a NetworkModule built
     * from this activity.
     */
    val viewModel: PortfolioViewModel by viewModels{
        synchronized(PortfolioViewModelFactory){
            PortfolioViewModelFactory(NetworkModule(this))
        }
    }

    /**
     * Looks up every required view under the inflated root in a fixed order. The first one that is
     * missing ends the run block with its ID, and inflation then fails with a NullPointerException
     * instead of returning a binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_portfolio, null, false)

        // Yields the ID of the first required view that is missing from the layout
        val missingId = run {
            val appbar = findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
                ?: return@run R.id.appbar
            val arAssetReturn = findChildViewById(R.id.arAssetReturn, view) as AssetReturnComponent?
                ?: return@run R.id.arAssetReturn
            val bcAssetPerformance = findChildViewById(R.id.bcAssetPerformance, view) as CustomBarChart?
                ?: return@run R.id.bcAssetPerformance
            val clContent = findChildViewById(R.id.clContent, view) as ConstraintLayout?
                ?: return@run R.id.clContent
            val clInfo = findChildViewById(R.id.clInfo, view) as ConstraintLayout?
                ?: return@run R.id.clInfo
            // ivInfo, svContent, tvInfo, tvLastUpdateLabel and both separators are only checked
            // for presence. None of them is passed to the binding.
            findChildViewById(R.id.ivInfo, view) as ImageView?
                ?: return@run R.id.ivInfo
            val ivInfoClose = findChildViewById(R.id.ivInfoClose, view) as ImageView?
                ?: return@run R.id.ivInfoClose
            val ivShare = findChildViewById(R.id.ivShare, view) as ImageView?
                ?: return@run R.id.ivShare
            val lcNetAssetValue = findChildViewById(R.id.lcNetAssetValue, view) as CustomLineChart?
                ?: return@run R.id.lcNetAssetValue
            val pcAssetAllocation = findChildViewById(R.id.pcAssetAllocation, view) as CustomPieChart?
                ?: return@run R.id.pcAssetAllocation
            findChildViewById(R.id.svContent, view) as ScrollView?
                ?: return@run R.id.svContent
            val swipeRefresh = findChildViewById(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
                ?: return@run R.id.swipeRefresh
            val tv30Day = findChildViewById(R.id.tv30Day, view) as TextView?
                ?: return@run R.id.tv30Day
            val tv7Day = findChildViewById(R.id.tv7Day, view) as TextView?
                ?: return@run R.id.tv7Day
            findChildViewById(R.id.tvInfo, view) as TextView?
                ?: return@run R.id.tvInfo
            findChildViewById(R.id.tvLastUpdateLabel, view) as TextView?
                ?: return@run R.id.tvLastUpdateLabel
            val tvLastUpdateValue = findChildViewById(R.id.tvLastUpdateValue, view) as TextView?
                ?: return@run R.id.tvLastUpdateValue
            val tvTitleAssetAllocation = findChildViewById(R.id.tvTitleAssetAllocation, view) as TextView?
                ?: return@run R.id.tvTitleAssetAllocation
            val tvTitleAssetPerformance = findChildViewById(R.id.tvTitleAssetPerformance, view) as TextView?
                ?: return@run R.id.tvTitleAssetPerformance
            val tvTitleAssetValue = findChildViewById(R.id.tvTitleAssetValue, view) as TextView?
                ?: return@run R.id.tvTitleAssetValue
            val tvTitleNetAssetValue = findChildViewById(R.id.tvTitleNetAssetValue, view) as TextView?
                ?: return@run R.id.tvTitleNetAssetValue
            val tvValueBTC = findChildViewById(R.id.tvValueBTC, view) as TextView?
                ?: return@run R.id.tvValueBTC
            val tvValueIdr = findChildViewById(R.id.tvValueIdr, view) as TextView?
                ?: return@run R.id.tvValueIdr
            findChildViewById(R.id.vSeparatorBottom, view) as View?
                ?: return@run R.id.vSeparatorBottom
            findChildViewById(R.id.vSeparatorTop, view) as View?
                ?: return@run R.id.vSeparatorTop

            // Reached only when every lookup succeeded. The root itself must also be a
            // ConstraintLayout, or this cast fails.
            return PortfolioBinding(
                view as ConstraintLayout,
                appbar, arAssetReturn, bcAssetPerformance, clContent,
                clInfo, ivInfoClose, ivShare, lcNetAssetValue, pcAssetAllocation,
                swipeRefresh, tv30Day, tv7Day, tvLastUpdateValue, tvTitleAssetAllocation,
                tvTitleAssetPerformance, tvTitleAssetValue, tvTitleNetAssetValue, tvValueBTC, tvValueIdr
            )
        }
        // getResourceName turns the numeric ID into its full resource name, so the message says
        // which view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getScreenName(): String {
        return screenName
    }

    /**
     * Works on the activity argument rather than on this, so the caller chooses whose state and
     * charts change. binding must already be set, because it is forced with !!.
     */
    fun applyDaysFilter(activity: PortfolioActivity, days: Int) {
        activity.selectedDays = days

        val b = activity.binding!! as PortfolioBinding

        // Only exactly 30 selects the 30-day tab. Any other value selects the 7-day tab, yet it
        // still limits the data to that many entries.
        when (days) {
            30 -> {
                b.tv7Day.isSelected = false
                b.tv30Day.isSelected = true
            }
            else -> {
                b.tv7Day.isSelected = true
                b.tv30Day.isSelected = false
            }
        }

        val filtered = ArrayList<AssetPerformanceDetail>()

        // An empty list skips straight to the chart calls, which then receive an empty list.
        if (activity.assetPerformanceList.isNotEmpty()) {

            // Takes the first min(selectedDays, size) entries. For example, with 10 entries, 7
            // days gives indexes 0 to 6, and 30 days gives all 10.
            val limitedList = activity.assetPerformanceList
                .subList(
                    ZERO,
                    if (activity.selectedDays > activity.assetPerformanceList.size)
                        activity.assetPerformanceList.size
                    else
                        activity.selectedDays
                )

            // With two or more entries the copy is reversed, so indexes 0..6 reach the charts as
            // 6..0. Both branches copy the subList view, so assetPerformanceList itself keeps its
            // order.
            val finalList = if (limitedList.size <= 1) {
                limitedList.toList()
            } else {
                limitedList
                    .toMutableList()
                    .also { Collections.reverse(it) }
            }

            // Nulls are removed after limiting, so the charts can receive fewer points than
            // selectedDays.
            filtered.addAll(finalList.filterNotNull())
        }

        // Both charts get the same list and the same day count.
        b.lcNetAssetValue.setChartData(filtered, activity.selectedDays)
        b.bcAssetPerformance.setChartData(filtered, activity.selectedDays)
    }

    /**
     * Opens an ActionDialog anchored to the bottom with the given title and text. No dismiss or
     * action handler is attached, so it only displays the text.
     */
    fun showTooltip(title: String, text: String){

        ActionDialog()
            .apply {
                dialogType = DialogType(
                    toolbarItem = 3,
                    toolbarTitle = title,
                    description = TextType(
                        text,
                        AlrozoR.attr.design_system_dark_graylish_blue,
                        3
                    )
                )
                gravity = Gravity.BOTTOM
                onDismissListener = null
                onActionClick = null
            }
            .show(supportFragmentManager, "tooltip")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding!! as PortfolioBinding).apply {
            appbar.setTitle(resources.getString(R.string.portfolio))
            appbar.setNavBackListener(
                FinishClickListener(
                    this@PortfolioActivity,
                    0
                )
            )

            tv7Day.text = resources.getString(R.string.day,"7")
            tv30Day.text = resources.getString(R.string.day,"30")

            // The info banner shows only while SessionState.isEnabledFlag is true. Otherwise it is
            // GONE and takes no space.
            clInfo.visibility = if(SessionState.isEnabledFlag) View.VISIBLE else View.GONE
            // Here this is the PortfolioBinding, the receiver of apply, not the activity. By
            // contrast, the tvValueIdr toggle below is given the activity and 0.
            ivInfoClose.setOnClickListener(
                ToggleClickListener(
                    this,
                    1
                )
            )
            tv7Day.setSafeClickListener(
                listener = ShowSevenDaysListener(
                    activity = this@PortfolioActivity,
                )
            )

            tv30Day.setSafeClickListener(
                listener = ShowThirtyDaysListener(
                    activity = this@PortfolioActivity,
                )
            )

            tvValueIdr.setOnClickListener(
                ToggleClickListener(
                    this@PortfolioActivity,
                    0
                )
            )

            ivShare.setSafeClickListener(
                listener = PeriodClickHandler(
                    activity = this@PortfolioActivity,
                )
            )

            swipeRefresh.setOnRefreshListener(
                RefreshListener(this@PortfolioActivity),
            )
        }

        // Inside apply, this is the view model, so PortfolioDataCallback is bound to it.
        viewModel.apply {
            // Loading is set before the request is made, so any value the callback sets comes
            // after it rather than being replaced by it.
            _portfolioLiveData.value = Resource.Loading()
            repository.getPortfolioData(PortfolioDataCallback(this))

            // Observation starts after the request. LiveData hands an observer that becomes active
            // its latest value, so a value set before this line is not missed.
            portfolioLiveDataReadOnly.observe(this@PortfolioActivity,androidx.lifecycle.Observer(PortfolioDataObserver(activity = this@PortfolioActivity)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered only here, so connection events keep arriving while the activity is stopped
        // but not yet destroyed.
        EventBus.getDefault().unregister(this@PortfolioActivity)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the activity returns to the foreground. The check avoids a
        // second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this@PortfolioActivity)) {
            EventBus.getDefault().register(this@PortfolioActivity)
        }
    }

    /**
     * Delivered on the main thread. The update is passed through runIfAlive together with the
     * connection flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionEvent) {
        val isConnected = event.isConnected // true/false
        runIfAlive(
            UpdateBalanceVisibility(
                this@PortfolioActivity,
                isConnected
            )
        )
    }
}
