/*
 * Shows a paged list of trade history rows, filtered by coin, date range and trade type, inside a
 * pull-to-refresh layout with a list of active filter chips above it. The fragment holds the
 * filter, the row offset and the paging flags itself, and passes them to
 * TradeViewModel.fetchTrades. Results come back through tradesLive to a TradeLoadHandler.
 * Pull-to-refresh, a new filter from the filter activity and the first load each clear the rows
 * and flags and reset the offset before requesting data. The filter and offset are saved to the
 * instance state and read back in onViewCreated, and tapping a row opens a detail screen with that
 * row serialized as JSON.
 */
package id.co.alrozo.feature.fund.history.ui.trade

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseFragment
import app.ui.binding7.RefreshListWithTipBinding
import callbacks.ResultCallback
import com.google.gson.Gson
import app.history.FilterInfoAdapter
import app.history.TradeHistoryAdapter
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import id.co.alrozo.history.R
import layout.LayoutBinding
import lookup.ViewLookup
import app.history4.FilterInfo
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity as FilterActivity
import app.history4.HistoryTransaction
import app.navigation.TradeDetailContract
import app.navigation2.NavigationHelper
import trade.TradeLoadHandler
import trade.TradeScrollListener
import trade.TradeViewModel
import java.util.Calendar

/**
 * The fragment registers itself as the trade adapter's listener, so row taps arrive in onResult.
 * Every view access casts the generic binding to RefreshListWithTipBinding, which is the type
 * createBinding returns.
 */
class TrxTradeFragment : BaseFragment<LayoutBinding>(), ResultCallback {

    lateinit var _adapter: TradeHistoryAdapter
    /**
     * This is a row offset, not a page number, and is sent as the API offset. It goes back to
     * DEFAULT_OFFSET whenever the list is rebuilt, and is saved under KEY_OFFSET.
     */
    var offset: Int = DEFAULT_OFFSET

    /**
     * These are public because the fragment is handed to TradeScrollListener and TradeLoadHandler.
     * In this file, isLastPage and isLoadingMore are only set back to false together on each
     * reload path, and pageCount is never changed.
     */
    var pageCount = 0
    var isLastPage = false
    var isLoadingMore = false

    private val filterAdapter by lazy { FilterInfoAdapter() }

    /**
     * The ViewModel is scoped to this fragment, and its factory is built from the fragment's
     * context on first access.
     */
    private val viewModel: TradeViewModel by viewModels { ViewModelFactory.FACTORY.createFactory(requireContext()) }

    /**
     * This is sent as the limit, so each request asks for at most 100 rows.
     */
    val pageSize = 100
    /**
     * Rows build up here across pages, and every reload path empties the list first.
     */
    val trades = ArrayList<HistoryTransaction>()

    var filterInfo = FilterInfo()
    var firstLoad = true


    /**
     * The dates are stored in milliseconds and sent in seconds. For example, 1700000000000 becomes
     * "1700000000". A null date makes the safe call yield null, and toString then sends the text
     * "null". A null coin is passed as null.
     */
    fun loadTrades() {
        viewModel.fetchTrades(
            coin = filterInfo.assetParamApi?.lowercase(),
            from = (filterInfo.starDate?.div(1000)).toString(),
            to = (filterInfo.endDate?.div(1000)).toString(),
            limit = pageSize.toString(),
            offset = offset.toString(),
            type = filterInfo.statusTypeParamApi
        )
    }

    // 1️⃣ Save state
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same key is used for the arguments and for the filter screen's Intent extra.
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
        outState.putInt("KEY_OFFSET", offset)
    }

    // 2️⃣ Restore state & load data
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Restore filterInfo: a saved state wins, otherwise the arguments are used
        filterInfo =
            if (savedInstanceState != null) {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed overload is used. On older versions, the safe
                    // cast turns a value of the wrong type into null, which then falls back to a
                    // new FilterInfo.
                    savedInstanceState.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
                } else {
                    savedInstanceState.getSerializable("KEY_FILTER_INFO") as? FilterInfo
                }) ?: FilterInfo()
            } else {
                arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
                    } else {
                        args.getSerializable("KEY_FILTER_INFO") as? FilterInfo
                    }
                } ?: FilterInfo()
            }

        // This cast throws if createBinding ever returns a different binding type.
        val binding = _binding!! as RefreshListWithTipBinding

        // Setup adapter & recycler views
        _adapter = TradeHistoryAdapter()
        // The secondary list shows the trades, and the primary list shows the filter chips.
        binding.recyclerViewSecondary.adapter = _adapter
        binding.recyclerView.adapter = filterAdapter
        // This runs after filterInfo is restored, so the default window is applied only when the
        // restored filter has no date range.
        if (filterInfo.starDate == null || filterInfo.endDate == null) setDefaultDateRange()
        viewModel.updateEmptyState(filterInfo)
        _adapter.listener = this

        // Only the state is reset here. The old rows stay on screen until new data is submitted,
        // and the spinner is stopped by the loadingLive observer.
        binding.swipeRefreshSecondary.setOnRefreshListener {
            trades.clear()
            isLastPage = false
            isLoadingMore = false
            offset = DEFAULT_OFFSET
            loadTrades()
        }
        // The next page is asked near the list's end: TradeScrollListener turns the page count that
        // TradeLoadHandler keeps into the offset of the first row.
        binding.recyclerViewSecondary.addOnScrollListener(TradeScrollListener(this, binding))
        // The current filter is passed along so the filter screen opens with it, and the answer
        // comes back through filterLauncher.
        binding.ivFilter.setOnClickListener {
            filterLauncher.launch(
                Intent(requireContext(), FilterActivity::class.java).putExtra("KEY_FILTER_INFO", filterInfo)
            )
        }

        // First load: take the coin from the arguments
        if (savedInstanceState == null) {
            // The coin from the arguments replaces any coin in the argument's FilterInfo. A
            // missing key sets it to null.
            arguments?.also {
                filterInfo.assetParamApi = it.getString("KEY_COIN")
                filterInfo.assetDisplayName = it.getString("KEY_COIN_DISPLAY")
            }
            trades.clear()
            isLastPage = false
            isLoadingMore = false
            offset = DEFAULT_OFFSET
            setViewState("loading")
            if (filterInfo.starDate == null || filterInfo.endDate == null) setDefaultDateRange()
            // On every first load these two values overwrite whatever the argument filter held, so
            // the list always starts with both buy and sell trades.
            filterInfo.historyType = "trade"
            filterInfo.statusTypeParamApi = "buy,sell"
            filterAdapter.submitFilterInfo(filterInfo)
            // This sends the same request that loadTrades builds, after the loading view is shown.
            viewModel.fetchTrades(
                coin = filterInfo.assetParamApi?.lowercase(),
                from = (filterInfo.starDate?.div(1000)).toString(),
                to = (filterInfo.endDate?.div(1000)).toString(),
                limit = pageSize.toString(),
                offset = offset.toString(),
                type = filterInfo.statusTypeParamApi
            )
        } else {
            // Restore fragment state
            offset = if (trades.isEmpty()) DEFAULT_OFFSET else savedInstanceState.getInt("KEY_OFFSET")
            // Loading starts at the saved offset only when the earlier rows are still held;
            // otherwise it starts again at DEFAULT_OFFSET.
            loadTrades()
            filterAdapter.submitFilterInfo(filterInfo)
        }

        // Observers are attached after the request starts. LiveData delivers its latest value once
        // the view lifecycle is active, so an early result is still received.
        setupObservers(savedInstanceState)
    }

    /**
     * The window ends today at 23:59, with the seconds left as they are, and starts 29 days back
     * at the current time of day. For example, a call at 10:15 on the 30th covers the 1st at 10:15
     * through the 30th at 23:59.
     */
    private fun setDefaultDateRange() {
        val toCal =
            Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }
        val fromCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -29) }

        filterInfo.endDate = toCal.time.time
        filterInfo.starDate = fromCal.time.time
    }

    private fun handleTradeResult(
        newTrades: List<HistoryTransaction?>?,
        savedInstanceState: Bundle?
    ) {
        isLoadingMore = false
        if (newTrades.isNullOrEmpty()) {
            isLastPage = true
        } else {
            trades.addAll(newTrades.filterNotNull())
            offset += pageSize
        }

        _adapter.submitList(trades.toList())

        if (trades.isEmpty()) {
            setViewState("empty")
        } else {
            setViewState("normal")
        }
    }

    private fun setupObservers(savedInstanceState: Bundle?) {
        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.tradesLive.observe(viewLifecycleOwner, TradeLoadHandler(this, savedInstanceState))
        viewModel.loadingLive.observe(viewLifecycleOwner) {
            // Only a false value stops the refresh spinner; a true value does nothing.
            if (!it) (_binding!! as RefreshListWithTipBinding).swipeRefreshSecondary.isRefreshing = false
        }
    }

    /**
     * The switcher holds two children, the container and the progress bar, and showNext flips
     * between them. The checks make each call idempotent. Any state other than "loading" or
     * "normal", such as "empty", shows the container. For example, with the progress bar current,
     * "empty" calls showNext once and reveals the container.
     */
    fun setViewState(viewState: String) {
        val binding = _binding!! as RefreshListWithTipBinding
        when (viewState) {
            "loading" -> {
                binding.recyclerViewSecondary.visibility = View.GONE
                binding.viewSwitcher.visibility = View.VISIBLE
                if (binding.viewSwitcher.currentView == binding.container) {
                    binding.viewSwitcher.showNext()
                }
            }

            "normal" -> {
                binding.recyclerViewSecondary.visibility = View.VISIBLE
                binding.viewSwitcher.visibility = View.GONE
                if (binding.viewSwitcher.currentView == binding.progressBar) {
                    binding.viewSwitcher.showNext()
                }
            }

            else -> {
                binding.recyclerViewSecondary.visibility = View.GONE
                binding.viewSwitcher.visibility = View.VISIBLE
                if (binding.viewSwitcher.currentView == binding.progressBar) {
                    binding.viewSwitcher.showNext()
                }
            }
        }
    }

    /**
     * The launcher is registered in a property initializer because the Activity Result API
     * requires registration before the fragment reaches STARTED.
     */
    val filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleFilterResult(this, it) }

    /** The filter screen's answer: a new filter reloads the list from the first page. */
    fun onFilterResult(it: androidx.activity.result.ActivityResult) {
        // A cancelled result, or one without data or without a FilterInfo extra, leaves the filter
        // and the list unchanged.
        it.data?.let { data ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("KEY_FILTER_INFO", FilterInfo::class.java)
            } else {
                data.getSerializableExtra("KEY_FILTER_INFO") as? FilterInfo
            }
        }?.also { filterInfo ->

            this.filterInfo = filterInfo
            // The new filter is stored in the arguments, so a rebuild from arguments starts with
            // it. If the fragment has no arguments, nothing is stored.
            arguments?.putSerializable("KEY_FILTER_INFO", this.filterInfo)
            this.filterAdapter.submitFilterInfo(this.filterInfo)

            viewModel.updateEmptyState(filterInfo)

            trades.clear()
            isLastPage = false
            isLoadingMore = false
            offset = DEFAULT_OFFSET
            // Passing null clears the visible rows at once, so rows from the old filter don't show
            // while the new page loads.
            _adapter.submitList(null)
            setViewState("loading")

            loadTrades()
        }
    }

    /**
     * The tapped row is serialized with Gson, wrapped in a TradeDetailContract, and the detail
     * screen is opened by its fully qualified class name.
     */
    override fun onResult(any: HistoryTransaction) {
        val jsonModel = TradeDetailContract(
            Gson().toJson(any)
        )
        NavigationHelper.navigateWithModel(
            requireContext(),
            "id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity",
            jsonModel.toJSON(),
            null
        )
    }

    override fun createBinding(): LayoutBinding {
        // The layout is inflated without a parent, and its root is expected to be a
        // CustomSwipeRefreshLayout; otherwise the cast below throws.
        val view = layoutInflater.inflate(R.layout.fragment_trx_trade, null, false)
        // missingId always holds the ID being checked, so when a lookup returns null the exception
        // names the first view that is absent.
        var missingId = R.id.ivBadgeFilter
        val ivBadgeFilter = ViewLookup.findChildViewById<ImageView>(R.id.ivBadgeFilter, view)
        if (ivBadgeFilter != null) {
            missingId = R.id.ivFilter
            val ivFilter = ViewLookup.findChildViewById<ImageView>(R.id.ivFilter, view)
            if (ivFilter != null) {
                missingId = R.id.lyHistoryEmpty
                val lyHistoryEmpty = ViewLookup.findChildViewById<LinearLayout>(R.id.lyHistoryEmpty, view)
                if (lyHistoryEmpty != null) {
                    missingId = R.id.pbHistory
                    val pbHistory = ViewLookup.findChildViewById<ProgressBar>(R.id.pbHistory, view)
                    if (pbHistory != null) {
                        missingId = R.id.rvFilterInfo
                        val rvFilterInfo = ViewLookup.findChildViewById<RecyclerView>(R.id.rvFilterInfo, view)
                        if (rvFilterInfo != null) {
                            missingId = R.id.rvTrxHistory
                            val rvTrxHistory = ViewLookup.findChildViewById<RecyclerView>(R.id.rvTrxHistory, view)
                            if (rvTrxHistory != null) {
                                val swipeRefresh = view as CustomSwipeRefreshLayout
                                missingId = R.id.vSeparatorFilter
                                if (ViewLookup.findChildViewById<View>(R.id.vSeparatorFilter, view) != null) {
                                    missingId = R.id.vsHistory
                                    val vsHistory = ViewLookup.findChildViewById<ViewSwitcher>(R.id.vsHistory, view)
                                    if (vsHistory != null) {
                                        // The root swipe layout is passed twice, once as the
                                        // binding's root and once as the refresh view.
                                        return RefreshListWithTipBinding(
                                            swipeRefresh,
                                            ivBadgeFilter,
                                            ivFilter,
                                            lyHistoryEmpty,
                                            pbHistory,
                                            rvFilterInfo,
                                            rvTrxHistory,
                                            swipeRefresh,
                                            vsHistory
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

    companion object {
        /**
         * A reset offset of 0 means every reload asks for rows from the very first one.
         */
        const val DEFAULT_OFFSET = 0

        /**
         * This static entry point lets the launcher callback reach onFilterResult on the given
         * fragment instance.
         */
        @JvmStatic
        fun handleFilterResult(fragment: TrxTradeFragment, result: androidx.activity.result.ActivityResult) =
            fragment.onFilterResult(result)
    }
}
