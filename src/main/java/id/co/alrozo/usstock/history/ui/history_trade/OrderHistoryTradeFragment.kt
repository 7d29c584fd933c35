/*
 * Shows a list of closed orders filtered by date range, order type and stock symbol, and reloads
 * it whenever that filter changes. onViewCreated settles the starting filter, attaches both
 * adapters and observes the view models' LiveData through helper observer classes. The filter
 * screen's result goes through filterLauncher, which resets the list and calls requestHistory.
 * Both view models are created from the activity's viewModelStore, so other fragments of the same
 * activity share their state. setViewState switches between the loading, list and empty layouts.
 */
package id.co.alrozo.usstock.history.ui.history_trade

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dialog3.FormatUtils
import app.history.conversion.HistoryClickListener
import app.history.handlers.HistoryResultHandler
import app.history2.HistoryViewModel
import app.history2.HistoryViewModelFactory
import app.history5.FilterInfoAdapter
import app.history5.UsOrderHistoryAdapter
import app.main2.BaseFragment
import app.model2.FilterInfo
import app.model2.HistoryTradeItem
import app.navigation2.NavigationHelper
import app.orderhistory.OrderHistoryFilterObserver
import app.orderhistory.OrderHistoryLoadingObserver
import app.orderhistory.OrderHistoryResultObserver
import app.orderhistory.OrderHistoryScrollListener
import app.orderhistory.OrderHistoryViewModel
import app.orderhistory.OrderHistoryViewModelFactory
import app.remote.ApiRequestGateway
import app.text.FragmentViewModels
import app.ui.bindings2.FragmentTrxTradeStockBinding
import app.util.ViewFinder
import contract.UsStockHistoryDetailNavigationContract
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.usstock_history.R
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone

class OrderHistoryTradeFragment : BaseFragment<ViewBinding>(), UsOrderHistoryAdapter.OnOrderClickListener {

    /**
     * The FilterInfoAdapter (exposed as historyAdapter) gets the current FilterInfo through
     * submitFilterInfo and is attached to secondListView.
     */
    private val historyAdapterHolder by lazy { FilterInfoAdapter() }

    /**
     * The UsOrderHistoryAdapter (exposed as filterAdapter) is attached to listView, and its click
     * listener is this fragment.
     */
    private val filterAdapterHolder by lazy { UsOrderHistoryAdapter() }

    private val tradeViewModelHolder by lazy {

        FragmentViewModels.createViewModelLazy(
            this,
            OrderHistoryViewModel::class,
            { requireActivity().viewModelStore },
            { OrderHistoryViewModelFactory(ApiRequestGateway(requireContext())) }
        )

    }

    /**
     * Its text overrides filterInfo.stockSymbol in onViewCreated when the text is not empty, and
     * its textLiveData is observed for later changes.
     */
    val filterViewModelHolder by lazy {

        FragmentViewModels.createViewModelLazy(
            this,
            HistoryViewModel::class,
            { requireActivity().viewModelStore },
            { HistoryViewModelFactory(ApiRequestGateway(requireContext())) }
        )

    }

    /**
     * Cleared whenever a new filter comes back from the filter screen, together with the order
     * adapter's list.
     */
    @JvmField val trades = mutableListOf<HistoryTradeItem>()
    @JvmField var filterInfo = FilterInfo()
    var firstLoad = true

    val historyAdapter
        get() = historyAdapterHolder

    val filterAdapter
        get() = filterAdapterHolder

    val tradeViewModel
        get() = tradeViewModelHolder.value

    /**
     * A result with no Intent data, or with no FilterInfo under "KEY_FILTER_INFO", is ignored, and
     * the current list stays as it is.
     */
    @Suppress("DEPRECATION")
    @JvmField val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            val data = result.data ?: return@registerForActivityResult

            // From API 33 the typed getSerializableExtra overload is used; older versions read the
            // untyped extra and cast it with as?, so a value of another type becomes null.
            val selected: FilterInfo? = if (Build.VERSION.SDK_INT >= 33) {
                data.getSerializableExtra(
                    "KEY_FILTER_INFO", FilterInfo::class.java
                )
            } else {
                val extra: Serializable? = data.getSerializableExtra("KEY_FILTER_INFO")
                extra as? FilterInfo
            }

            selected ?: return@registerForActivityResult

            // The list is emptied before the new filter is applied, so rows from the old filter
            // are not shown while the new request runs.
            trades.clear()
            filterAdapter.submitList(null)
            filterInfo = selected

            tradeViewModel.setFilterInfo(filterInfo)
            // Writing the filter back into the arguments lets the arguments branch in
            // onViewCreated read this filter and not the one the fragment was first given.
            arguments?.putSerializable("KEY_FILTER_INFO", filterInfo)

            historyAdapter.submitFilterInfo(filterInfo)
            tradeViewModel.updateFilterFlag(filterInfo)
            // The progress view is shown before the request starts, so the spinner stays up until
            // an observer changes the state.
            setViewState("loading")
            requestHistory()
        }

    /**
     * Widens the stored dates to whole local days, so a start of 5 March 14:30 becomes 5 March
     * 00:00:00 and an end on 7 March becomes 7 March 23:59:59. A null date falls back to 0L, which
     * is the epoch and is then moved to the start or end of that local day.
     */
    fun requestHistory() {
        val startCal = Calendar.getInstance().apply {
            timeInMillis = filterInfo.startDate ?: 0L
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        val endCal = Calendar.getInstance().apply {
            timeInMillis = filterInfo.endDate ?: 0L
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }

        // Both bounds are formatted with the pattern "yyyy-MM-dd'T'HH:mm:ss" in the device's
        // default time zone. The pattern drops milliseconds, so the milliseconds left in each
        // Calendar do not reach the request.
        tradeViewModel.loadOrders(
            "closed",
            filterInfo.typeParamApi,
            FormatUtils.formatDateWithOffset(
                startCal.time, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getDefault()
            ),
            FormatUtils.formatDateWithOffset(
                endCal.time, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getDefault()
            ),
            filterInfo.stockSymbol
        )
    }

    /**
     * Each lookup is nested inside the previous one, so the exception names the first required
     * view that is absent. The inflated root must be a CustomSwipeRefreshLayout, or the cast
     * fails.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trx_trade_stock, null, false)
        // Id of the view that is checked next, reported when it is missing
        var missingId = R.id.ivBadgeFilter
        val ivBadgeFilter = ViewFinder.findChildViewById(R.id.ivBadgeFilter, view) as ImageView?
        if (ivBadgeFilter != null) {
            missingId = R.id.ivFilter
            val ivFilter = ViewFinder.findChildViewById(R.id.ivFilter, view) as ImageView?
            if (ivFilter != null) {
                missingId = R.id.lyHistoryEmpty
                val lyHistoryEmpty = ViewFinder.findChildViewById(R.id.lyHistoryEmpty, view) as LinearLayout?
                if (lyHistoryEmpty != null) {
                    missingId = R.id.pbHistory
                    val pbHistory = ViewFinder.findChildViewById(R.id.pbHistory, view) as ProgressBar?
                    if (pbHistory != null) {
                        missingId = R.id.rvFilterInfo
                        val rvFilterInfo = ViewFinder.findChildViewById(R.id.rvFilterInfo, view) as RecyclerView?
                        if (rvFilterInfo != null) {
                            missingId = R.id.rvTrxHistory
                            val rvTrxHistory = ViewFinder.findChildViewById(R.id.rvTrxHistory, view) as RecyclerView?
                            if (rvTrxHistory != null) {
                                val root = view as CustomSwipeRefreshLayout
                                missingId = R.id.vSeparatorFilter
                                // vSeparatorFilter is only checked for presence; it is not passed
                                // to the binding.
                                if (ViewFinder.findChildViewById<View>(R.id.vSeparatorFilter, view) != null) {
                                    missingId = R.id.vsHistory
                                    val vsHistory = ViewFinder.findChildViewById(R.id.vsHistory, view) as ViewSwitcher?
                                    if (vsHistory != null) {
                                        // root is passed twice, once as the binding root and once
                                        // in the slot for the swipe layout.
                                        return FragmentTrxTradeStockBinding(
                                            root, ivBadgeFilter, ivFilter, lyHistoryEmpty, pbHistory,
                                            rvFilterInfo, rvTrxHistory, root, vsHistory
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onOrderClick(item: HistoryTradeItem) {
        // A null clientOrderId is passed on as an empty string, not skipped.
        val contract = UsStockHistoryDetailNavigationContract(item.clientOrderId ?: "")
        NavigationHelper.navigateTo(
            requireContext(), contract.getDestinationClass(false), contract.toJSON(), null
        )
    }

    /**
     * Covers seven days counting today: on 10 June the start moves back six days to 4 June, and
     * the end is 10 June at 23:59. The start keeps the current time of day because requestHistory
     * resets it to midnight.
     */
    fun setDefaultDateRange() {
        val totalDays = 7
        val startCal = Calendar.getInstance().apply {
            add(Calendar.DATE, -(totalDays.minus(1)))
        }
        filterInfo.startDate = startCal.time.time

        val endCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
        }
        filterInfo.endDate = endCal.time.time
    }

    /**
     * The ViewSwitcher holds two children, and showNext toggles between them, so each branch flips
     * it only when the wrong child is showing. Any state other than "loading" or "normal" is
     * treated as the empty state.
     */
    fun setViewState(state: String) {
        val strictBinding = binding as FragmentTrxTradeStockBinding
        when (state) {
            "loading" -> {
                strictBinding.listView.visibility = View.GONE
                strictBinding.viewSwitcher.visibility = View.VISIBLE
                if (strictBinding.viewSwitcher.currentView == strictBinding.lyContainer) {
                    strictBinding.viewSwitcher.showNext()
                }
            }

            "normal" -> {
                strictBinding.listView.visibility = View.VISIBLE
                strictBinding.viewSwitcher.visibility = View.GONE
                if (strictBinding.viewSwitcher.currentView == strictBinding.pbHistory) {
                    strictBinding.viewSwitcher.showNext()
                }
            }

            else -> {
                strictBinding.listView.visibility = View.GONE
                strictBinding.viewSwitcher.visibility = View.VISIBLE
                if (strictBinding.viewSwitcher.currentView == strictBinding.pbHistory) {
                    strictBinding.viewSwitcher.showNext()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the filter under the same key that onViewCreated reads first, so a recreated view
        // keeps the chosen range and symbol.
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore order: saved instance state first, then the filter held by the shared view
        // model, then the fragment arguments, and finally an empty FilterInfo.
        filterInfo = when {
            savedInstanceState != null -> {
                (if (Build.VERSION.SDK_INT >= 33) {
                    savedInstanceState.getSerializable(
                        "KEY_FILTER_INFO", FilterInfo::class.java
                    )
                } else {
                    savedInstanceState.getSerializable("KEY_FILTER_INFO") as? FilterInfo
                }) ?: FilterInfo()
            }

            tradeViewModel.filterInfo.value != null -> {
                (tradeViewModel.filterInfo.value) ?: FilterInfo()
            }

            else -> {
                (if (Build.VERSION.SDK_INT >= 33) {
                    arguments?.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
                } else {
                    arguments?.getSerializable("KEY_FILTER_INFO") as? FilterInfo
                }) ?: FilterInfo()
            }
        }

        val strictBinding = binding as FragmentTrxTradeStockBinding

        strictBinding.listView.adapter = filterAdapter
        strictBinding.secondListView.adapter = historyAdapter

        // Uses the last seven days only when no start or end date was restored.
        if (filterInfo.startDate == null || filterInfo.endDate == null) {
            setDefaultDateRange()
        }
        // A non-empty symbol from the shared text view model replaces whatever symbol was restored
        // above.
        if (filterViewModelHolder.value.text.length > 0) {
            filterInfo.stockSymbol = filterViewModelHolder.value.text
        }
        // Runs after the date defaults and the symbol override, so the view model and the filter
        // chips get the final filter.
        tradeViewModel.updateFilterFlag(filterInfo)
        historyAdapter.submitFilterInfo(filterInfo)

        // The observer receives savedInstanceState, so it can tell a restored view from a fresh
        // one.
        val historyFilterObserver = OrderHistoryFilterObserver(
            this, savedInstanceState
        )
        filterViewModelHolder.value.textLiveData.observe(viewLifecycleOwner) {
            historyFilterObserver.invoke(it)
        }

        filterAdapter.listener = this

        strictBinding.swipe.setOnRefreshListener(HistoryResultHandler(this, 2))
        strictBinding.listView.addOnScrollListener(
            OrderHistoryScrollListener(
                strictBinding, this
            )
        )
        strictBinding.ivFilter.setOnClickListener(HistoryClickListener(this, 3))

        val resultObserver = OrderHistoryResultObserver(
            this, savedInstanceState
        )
        // Closed-order results are handled by OrderHistoryResultObserver, which gets this fragment
        // and the saved state.
        tradeViewModel.closedOrders.observe(viewLifecycleOwner) {
            resultObserver.invoke(it)
        }

        val loadingObserver = OrderHistoryLoadingObserver(this)
        tradeViewModel.hasFilter.observe(viewLifecycleOwner) {
            loadingObserver.invoke(it)
        }

        UsOrderHistoryAdapter.DetailsState.reset()
    }
    
    companion object {
        const val defaultValue = 0
    }
}
