/*
 * Shows a paged order history for one asset and date range, with a filter bar, swipe-to-refresh,
 * loading and empty states, and navigation to an order's detail. The FilterInfo in filterInfo
 * drives every request: onViewCreated restores it from saved state or arguments and fills defaults
 * on a fresh start. requestOrderHistory then sends it, with page and pageSize, to the view model's
 * use case, and the observers registered at the end of onViewCreated receive the results. A new
 * filter, a swipe refresh or an EventBus Message all go through resetAndReload, which clears the
 * paging state and asks again for page 1.
 */
package id.co.alrozo.feature.fund.history.ui.order.order_history.list

import app.history.FilterInfoAdapter
import app.history.OrderHistoryAdapter
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.main2.BaseFragment
import app.ui.binding7.PortfolioBinding
import callbacks.SelectionCallback
import contract.OrderHistoryDetailNavigationContract
import app.history4.FilterInfo
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import id.co.alrozo.history.R
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import messages.Message
import app.order.model.OrderHistoryResponse
import app.navigation2.NavigationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import order.history.ui.LoadingVisibilityObserver
import order.history.ui.OrderHistoryLoadObserver
import order.history.ui.OrderHistoryScrollListener
import order.history.ui.OrderHistoryViewModel

internal class OrderHistoryFragment : BaseFragment<PortfolioBinding>(), SelectionCallback {

    companion object {
        /** The filter screen's result (the chosen FilterInfo), as [filterLauncher] and the merged
         *  result listener (app/fund/filter/HistoryCallback) hand it on. */
        @JvmStatic fun onFilterResult(fragment: OrderHistoryFragment, result: androidx.activity.result.ActivityResult) { with(fragment) {
                // Nothing changes when the screen returns without data. On API 33 and later the
                // typed getSerializableExtra overload is used; older versions use the untyped call
                // with a safe cast, so a wrong type also gives null and is ignored.
                val intent = result.data ?: return
                val newFilterInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("KEY_FILTER_INFO", FilterInfo::class.java)
                } else {
                    intent.getSerializableExtra("KEY_FILTER_INFO") as? FilterInfo
                }
                if (newFilterInfo != null) {
                    filterInfo = newFilterInfo
                    // Setting filterChosen stops onViewCreated from overwriting this filter with
                    // the default date range, history type and status when the view is created
                    // again.
                    filterChosen = true
                    // The filter is also written into arguments, so a view rebuilt without saved
                    // state reads the chosen filter back instead of the default.
                    arguments?.putSerializable("KEY_FILTER_INFO", filterInfo)
                    filterAdapter.submitFilterInfo(filterInfo)
                    viewModel.updateFilterState(filterInfo)
                    // Order matters: the filter bar and view model get the new filter before
                    // resetAndReload sends a request built from it.
                    resetAndReload()
                }
        } }
        const val INITIAL_PAGE = 0

    }


    /**
     * Default filter until saved state, arguments or the filter screen replace it: asset "btc",
     * displayed as "BTC".
     */
    var filterInfo = FilterInfo(
        assetDisplayName = "btc".uppercase(),
        assetParamApi = "btc"
    )

    var lastPage: Int = INITIAL_PAGE
    var isLastPage: Boolean = false
    var isLoadingMore: Boolean = false
    val orderHistoryAdapter = OrderHistoryAdapter()

    val viewModel: OrderHistoryViewModel by viewModels {
        ViewModelFactory.createFactory(requireContext())
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires.
     */
    val filterLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onFilterResult(this, result) }
    val filterAdapter by lazy { FilterInfoAdapter() }
    var orderItems = arrayListOf<OrderHistoryResponse>()

    /**
     * Sent as the page size of each request; page starts at 1 and is reset to 1 on every reload.
     */
    var pageSize: Int = 100
    var page: Int = 1

    var isInitialLoad: Boolean = true

    private var filterChosen = false
    private var reloadJob: Job? = null
    override fun createBinding(): PortfolioBinding {
        val view = layoutInflater.inflate(R.layout.fragment_order_history, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnManageFilter
        run {
            val btnManage = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.ivBadgeFilter
            val ivBadge = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivFilter
            val ivButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.lyOrderHistoryEmpty
            val lyEmpty = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.pbLoadMore
            val pbLoadMore = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.pbOrderHistory
            val pbOrderHistoryLoading =
                ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.rvFilterInfo
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.rvOrderHistory
            val recyclerViewSecondary =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            val root = view as CustomSwipeRefreshLayout
            missingId = R.id.tvEmptyDesc
            val tvEmptyDesc = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvEmptyTitle
            val tvEmptyTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.vSeparatorFilter
            // This view is only checked for presence; it is not passed to the binding.
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vsOrderHistory
            val viewSwitcher = ViewBindings.findChildViewById<ViewSwitcher>(view, missingId) ?: return@run
            return PortfolioBinding(
                root,
                btnManage,
                ivBadge,
                ivButton,
                lyEmpty,
                pbLoadMore,
                pbOrderHistoryLoading,
                recyclerView,
                recyclerViewSecondary,
                root,
                tvEmptyDesc,
                tvEmptyTitle,
                viewSwitcher,
            )
        }
        // Reached only when one of the lookups above failed; the exception message carries the
        // resource name of missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state takes precedence over arguments, so a filter saved in onSaveInstanceState
        // wins over the one the screen was opened with.
        val data =
            savedInstanceState ?: arguments

        // Whichever bundle is used, a missing or wrongly typed KEY_FILTER_INFO keeps the current
        // filterInfo.
        filterInfo = if (data == null) {
            filterInfo
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
                    ?: filterInfo
            } else {
                (data.getSerializable("KEY_FILTER_INFO") as? FilterInfo) ?: filterInfo
            }
        }

        orderHistoryAdapter.actionHandler = this

        binding.recyclerViewSecondary.adapter = orderHistoryAdapter


        binding.recyclerView.adapter = filterAdapter

        // On a fresh start without a chosen filter, the date range is set before the view model
        // receives the filter.
        if (savedInstanceState == null && !filterChosen) setDefaultDateRange()

        viewModel.updateFilterState(filterInfo)


        binding.swipeRefreshSecondary.setOnRefreshListener {
            resetAndReload()
        }

        binding.recyclerViewSecondary.addOnScrollListener(OrderHistoryScrollListener(this, binding))

        binding.ivButton.setOnClickListener {
            filterLauncher.launch(FilterActivity.getIntent(requireActivity(), CoinManagerType.Trade, filterInfo, "portfolio"))
        }

        binding.btnManage.setOnClickListener {
            filterLauncher.launch(FilterActivity.getIntent(requireActivity(), CoinManagerType.Trade, filterInfo, "portfolio"))
        }

        // On a fresh start the coin from arguments replaces the default asset, and the history
        // type, status filter and date range are reset (unless a filter was chosen already), and
        // the page, before the first request.
        if (savedInstanceState == null) {
            // KEY_COIN replaces the asset only when no filter was chosen. Absent keys fall back to
            // "btc" for both the API value and the display name, and the display name is
            // uppercased when shown.
            arguments?.takeIf { !filterChosen }?.let {
                filterInfo.assetParamApi = it.getString("KEY_COIN") ?: "btc"
                filterInfo.assetDisplayName =
                    it.getString("KEY_COIN_DISPLAY") ?: "btc".lowercase()
            }
            orderItems.clear()
            isLastPage = false
            isLoadingMore = false
            page = 1
            showState("loading")
            if (!filterChosen) {
                setDefaultDateRange()
                filterInfo.historyType = "trade"
                filterInfo.statusTypeParamApi = "buy,sell"
            }
            filterAdapter.submitFilterInfo(filterInfo)
            requestOrderHistory()
        }else {
            // Reads KEY_OFFSET from the saved bundle and falls back to page 1 when the key is
            // absent.
            page = savedInstanceState.getInt("KEY_OFFSET", 1)
            filterAdapter.submitFilterInfo(filterInfo)
            requestOrderHistory()
        }





        // The load observer also receives savedInstanceState, so it can tell a restored view from
        // a fresh one.
        viewModel.items.observe(viewLifecycleOwner, androidx.lifecycle.Observer(OrderHistoryLoadObserver(this, savedInstanceState)))

        viewModel.filterActiveLiveData.observe(viewLifecycleOwner, LoadingVisibilityObserver(this))
    }

    fun requestOrderHistory() {
        // The coin is lowercased, and it is null when assetParamApi is null. The dates are sent as
        // the string form of the values stored in filterInfo.
        val coin = filterInfo.assetParamApi?.lowercase()
        val startDate = filterInfo.starDate.toString()
        val endDate = filterInfo.endDate.toString()
        viewModel.useCase.fetchOrderHistory(
            coin,
            startDate,
            endDate,
            page.toString(),
            pageSize.toString(),
        )
    }

    /**
     * The start is now minus 29 days at the current time of day. The end is today at 23:59,
     * keeping the current seconds and milliseconds. For example, at 10:15 on the 30th of a month,
     * the range runs from 10:15 on the 1st to 23:59 on the 30th, which covers 30 calendar days.
     */
    fun setDefaultDateRange() {
        filterInfo.starDate = Calendar.getInstance()
            .apply { add(Calendar.DAY_OF_MONTH, -29) }.time.time

        filterInfo.endDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
        }.time.time
    }

    @SuppressLint("StringFormatInvalid")
    fun showState(state: String) {
        binding.apply {
            // viewSwitcher is assumed to hold lyEmpty and pbOrderHistoryLoading. showNext flips
            // between them, so each branch calls it only when the wrong child is current. Any
            // state other than "loading" or "normal" shows the empty layout.
            when (state) {
                "loading" -> {
                    // Tampilkan hanya progress utama
                    recyclerViewSecondary.visibility = View.GONE
                    viewSwitcher.visibility = View.VISIBLE
                    if (viewSwitcher.currentView == lyEmpty) {
                        viewSwitcher.showNext()
                    }
                }

                "normal" -> {
                    // Tampilkan hanya list utama
                    recyclerViewSecondary.visibility = View.VISIBLE
                    viewSwitcher.visibility = View.GONE
                    pbLoadMore.visibility = View.GONE
                    if (viewSwitcher.currentView == pbOrderHistoryLoading) {
                        viewSwitcher.showNext()
                    }
                }

                else -> {
                    // Tampilkan hanya empty layout
                    recyclerViewSecondary.visibility = View.GONE
                    viewSwitcher.visibility = View.VISIBLE
                    pbLoadMore.visibility = View.GONE
                    // The empty-state texts are filled with the asset display name in upper case,
                    // and it can be null when assetDisplayName is null.
                    var assetNameForDisplay = filterInfo.assetDisplayName?.uppercase()
                    tvEmptyTitle.text =
                        getString(R.string.empty_order_history_title, assetNameForDisplay)

                    tvEmptyDesc.text =
                        getString(R.string.empty_order_history_desc, assetNameForDisplay)

                    if (viewSwitcher.currentView == pbOrderHistoryLoading) {
                        viewSwitcher.showNext()
                    }
                }
            }
        }
    }

    fun resetAndReload() {
        // The paging flags and local list are cleared, and the adapter is emptied with
        // submitList(null) before the loading state and the page-1 request. This way, old rows
        // never show while the new query runs.
        orderItems.clear()
        isLastPage = false
        isLoadingMore = false
        page = 1
        orderHistoryAdapter.submitList(null)
        showState("loading")
        requestOrderHistory()
    }

    override fun onSelect(item: OrderHistoryResponse) {
        // Selection is ignored when the item has no orderId; otherwise the detail screen is opened
        // with the contract serialized to JSON.
        val contract = OrderHistoryDetailNavigationContract(
            item.orderId ?: return,
        )

        NavigationHelper.navigateWithModel(
            requireContext(),
            contract.getDestinationClass(true),
            contract.toJSON(),
            null,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters here, while onStart registers, so the fragment keeps receiving events while
        // stopped. The isRegistered checks stop a second registration when onStart runs again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Message) {
        // Each event replaces the previous event's coroutine with one that calls resetAndReload every
        // time the lifecycle reaches RESUMED until lifecycleScope is cancelled, not just once.
        reloadJob?.cancel()
        reloadJob = lifecycleScope.launch {
            // repeatOnLifecycle suspends until the fragment is RESUMED, so an event received while
            // the fragment is in the background reloads only when it comes back to the front.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                resetAndReload()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the filter is saved; it is read back under the same key at the top of
        // onViewCreated.
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

}
