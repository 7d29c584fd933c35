/*
 * Shows a paged list of withdrawal transactions under a summary of the active filter, fetches
 * pages through the view model's repository, and opens a detail screen when a row is tapped. The
 * filter lives in filterInfo and comes from saved state first, then from the arguments, and
 * otherwise is a new FilterInfo. The paging fields are public vars, and the scroll listener, state
 * observer and refresh callback each receive this fragment. On first creation the list is reset
 * and page one is fetched. A filter screen's result replaces filterInfo, clears paging and fetches
 * again from offset 0.
 */
package id.co.alrozo.feature.fund.history.ui.withdraw

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.history.TrxHistoryAdapter
import app.history.FilterInfoAdapter
import app.obvebex.HistoryClickListener
import app.history.click.HistoryViewModel
import app.history4.FilterInfo
import app.history4.HistoryTransaction
import app.main2.BaseFragment
import app.navigation.NavigationContract
import app.navigation2.NavigationHelper
import app.fund.deposit.HistoryRefreshListener
import app.fund.filter.HistoryCallback
import app.ui.binding7.RefreshListWithSwitcherBinding
import callbacks.ResultCallback
import contract.CoinTransactionNavigationContract
import contract.IdrTransactionDetailNavigationContract
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import id.co.alrozo.history.R
import java.util.Calendar
import java.util.Locale
import ui.withdrawhistory.LoadingVisibilityObserver
import ui.withdrawhistory.WithdrawHistoryCallback
import ui.withdrawhistory.WithdrawHistoryScrollListener
import ui.withdrawhistory.WithdrawHistoryStateObserver
import ui.withdrawhistory.WithdrawHistoryViewModel

class TrxWithdrawFragment :
    BaseFragment<RefreshListWithSwitcherBinding>(),
    ResultCallback {

    /**
     * Scoped to this fragment and built by the shared factory from the context, so it lives only
     * as long as the fragment.
     */
    val viewModel: WithdrawHistoryViewModel by viewModels {
        ViewModelFactory.FACTORY.createFactory(requireContext())
    }

    private val activityViewModel: HistoryViewModel by activityViewModels()
    /**
     * A default instance until onViewCreated or onFilterResult replaces it; every request reads
     * its asset, dates and status from here.
     */
    var filterInfo = FilterInfo()

    val historyAdapter by lazy { TrxHistoryAdapter() }
    val filterInfoAdapter by lazy { FilterInfoAdapter() }

    /**
     * Items to skip in each request; together with limit it is sent as text, so page two would ask
     * for offset 100 with limit 100.
     */
    var offset = 0
    var limit = 100
    var items = arrayListOf<HistoryTransaction>()

    /**
     * Both flags are cleared by resetAndLoad and onFilterResult whenever the list starts over.
     */
    var endReached = false
    var loadingMore = false
    var firstLoad = true

    var retainedCount = 0

    // Binds the layout's views by hand; a missing view fails with its resource name.
    override fun createBinding(): RefreshListWithSwitcherBinding {
        // No parent is given, so the inflated tree is not attached anywhere here.
        val view = layoutInflater.inflate(R.layout.fragment_trx_withdraw, null, false)
        // Each step sets missingId before its lookup, so a fall-through reports the first view
        // that was not found.
        var missingId = R.id.ivBadgeFilter
        val ivBadgeFilter = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBadgeFilter)
        if (ivBadgeFilter != null) {
            missingId = R.id.ivFilter
            val ivFilter = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFilter)
            if (ivFilter != null) {
                missingId = R.id.lyHistoryEmpty
                val lyHistoryEmpty = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lyHistoryEmpty)
                if (lyHistoryEmpty != null) {
                    missingId = R.id.pbHistory
                    val pbHistory = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbHistory)
                    if (pbHistory != null) {
                        missingId = R.id.rvFilterInfo
                        val rvFilterInfo = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvFilterInfo)
                        if (rvFilterInfo != null) {
                            missingId = R.id.rvTrxHistory
                            val rvTrxHistory = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTrxHistory)
                            if (rvTrxHistory != null) {
                                // The layout root must be a CustomSwipeRefreshLayout, otherwise
                                // this cast throws instead of the missing-view error.
                                val root = view as CustomSwipeRefreshLayout
                                missingId = R.id.vSeparatorFilter
                                // The separator is only checked for presence and is not stored in
                                // the binding.
                                if (ViewBindings.findChildViewById<View>(view, R.id.vSeparatorFilter) != null) {
                                    missingId = R.id.vsHistory
                                    val vsHistory = ViewBindings.findChildViewById<ViewSwitcher>(view, R.id.vsHistory)
                                    if (vsHistory != null) {
                                        return RefreshListWithSwitcherBinding(
                                            root,
                                            ivBadgeFilter,
                                            ivFilter,
                                            lyHistoryEmpty,
                                            pbHistory,
                                            rvFilterInfo,
                                            rvTrxHistory,
                                            root,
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
        // Reached whenever any lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only the filter and offset survive recreation, not the loaded items. On restore, fetching
     * resumes from the saved offset only while the loaded items are still held.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
        outState.putInt("KEY_OFFSET", offset)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // On API 33 and later the typed getter is used; older versions cast with as?, so a value
        // of the wrong type becomes null and falls back to a new FilterInfo.
        filterInfo = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
            } else {
                savedInstanceState.getSerializable("KEY_FILTER_INFO") as? FilterInfo
            } ?: FilterInfo()
        } else {
            val args = arguments
            if (args != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
                } else {
                    args.getSerializable("KEY_FILTER_INFO") as? FilterInfo
                }
            } else {
                null
            } ?: FilterInfo()
        }

        // recyclerViewSecondary shows the transactions and recyclerView shows the filter summary.
        val binding = this.binding
        val recyclerView = binding.recyclerViewSecondary
        recyclerView.adapter = historyAdapter
        binding.recyclerView.adapter = filterInfoAdapter
        //set default date range
        if (savedInstanceState == null) setDefaultDateRange()
        // The view model is told about the current filter before any results are observed.
        viewModel.updateHasNote(filterInfo)
        // Rows report taps to this fragment, and onResult then opens the matching detail screen.
        historyAdapter.clickListener = this

        binding.swipeRefreshSecondary.setOnRefreshListener(HistoryCallback(this, 1))
        binding.recyclerViewSecondary.addOnScrollListener(WithdrawHistoryScrollListener(this, binding))

        binding.imageRight.setOnClickListener(HistoryClickListener(this, 6))
        if (savedInstanceState == null) {
            // On a fresh start the asset from the arguments overrides the asset in the filter just
            // read.
            arguments?.let { bundle ->
                filterInfo.assetParamApi = bundle.getString("KEY_COIN")
                filterInfo.assetDisplayName = bundle.getString("KEY_COIN_DISPLAY")
            }
            // resetAndLoad sets the date range again and forces historyType to withdraw before the
            // first fetch at offset 0.
            resetAndLoad()
            fetchTransactions()
        } else {
            // items is not saved, so a new fragment instance restores with an empty list and
            // starts again at offset 0. An instance that still holds its items keeps the saved
            // offset, for example 200.
            offset = if (items.isEmpty()) INITIAL_OFFSET else savedInstanceState.getInt("KEY_OFFSET")
            fetchTransactions()

            filterInfoAdapter.submitFilterInfo(filterInfo)
        }

        // The state observer also gets the saved bundle, so it can tell a restored view from a
        // fresh one.
        viewModel.results.observe(
            viewLifecycleOwner,
            WithdrawHistoryStateObserver(this, savedInstanceState)
        )
        viewModel.showLoading.observe(
            viewLifecycleOwner,
            LoadingVisibilityObserver(this)
        )
    }

    /**
     * The start is now minus 29 days at the current time of day, and the end is today at 23:59
     * with the current seconds. Counting today, the span covers 30 calendar days. Both values are
     * epoch milliseconds.
     */
    fun setDefaultDateRange() {
        // Default: Last 30 days
        val startCal = Calendar.getInstance()
        startCal.add(Calendar.DATE, -29)
        filterInfo.starDate = startCal.time.time

        val endDate = Calendar.getInstance()
        endDate.set(Calendar.HOUR_OF_DAY, 23)
        endDate.set(Calendar.MINUTE, 59)
        filterInfo.endDate = endDate.time.time
    }

    /**
     * Empties the paging state and shows the progress view before the caller fetches page one.
     */
    fun resetAndLoad() {
        items.clear()
        endReached = false
        loadingMore = false
        offset = 0
        showState("loading")
        setDefaultDateRange()
        filterInfo.historyType = "withdraw"
        filterInfo.let {
            filterInfoAdapter.submitFilterInfo(filterInfo)
        }
    }

    /**
     * Dates go from milliseconds to whole seconds, so 1700000000123 becomes "1700000000". The
     * asset is lowercased with Locale.ROOT, so the device language cannot change it. The history
     * type is fixed to withdraw.
     */
    fun fetchTransactions() {
        viewModel.repository.onSubmit(
            filterInfo.assetParamApi?.lowercase(
                Locale.ROOT
            ),
            (filterInfo.starDate?.div(1000)).toString(),
            (filterInfo.endDate?.div(1000)).toString(),
            limit.toString(),
            offset.toString(),
            filterInfo.statusTypeParamApi,
            "withdraw",
            WithdrawHistoryCallback(viewModel)
        )
    }

    /**
     * The switcher has two children, and showNext flips between them. Each branch flips only when
     * the other child is showing, so calling a state twice never leaves the wrong child visible.
     * Any state other than loading or normal shows the container instead of the progress bar.
     */
    fun showState(state: String) {
        val b = binding
        when (state) {
            "loading" -> {
                b.recyclerViewSecondary.visibility = View.GONE
                b.viewSwitcher.visibility = View.VISIBLE
                if (b.viewSwitcher.currentView == b.container) {
                    b.viewSwitcher.showNext()
                }
            }

            "normal" -> {
                b.recyclerViewSecondary.visibility = View.VISIBLE
                b.viewSwitcher.visibility = View.GONE
                if (b.viewSwitcher.currentView == b.progressBar) {
                    b.viewSwitcher.showNext()
                }
            }

            else -> {
                b.recyclerViewSecondary.visibility = View.GONE
                b.viewSwitcher.visibility = View.VISIBLE
                if (b.viewSwitcher.currentView == b.progressBar) {
                    b.viewSwitcher.showNext()
                }
            }
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onFilterResult(this, result) }

    /**
     * Results from the detail screen are passed to HistoryRefreshListener along with this
     * fragment.
     */
    var detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HistoryRefreshListener(this, 0)
        )

    override fun onResult(transaction: HistoryTransaction) {
        // Only four raw types are recognised. For example, withdraw_idr maps to withdraw and
        // deposit_coin maps to deposit. Anything else gives null.
        val historyType =  when (transaction.historyType) {
            "withdraw_coin" -> "withdraw"
            "deposit_idr" -> "deposit"
            "deposit_coin" -> "deposit"
            "withdraw_idr" -> "withdraw"
            else -> null
        }

        // Coin types open the coin detail contract and IDR types open the IDR one; the argument
        // order differs but the three values are the same. An unknown type gives no contract, so
        // the tap does nothing.
        val navigation : NavigationContract? = when (transaction.historyType) {
            "withdraw_coin" -> {
                CoinTransactionNavigationContract(
                    asset = transaction.unit,
                    referenceId = transaction.id,
                    type = historyType
                )
            }

            "deposit_idr" -> {
                IdrTransactionDetailNavigationContract(
                    type = historyType,
                    referenceId = transaction.id,
                    asset = transaction.unit
                )
            }

            "deposit_coin" -> {
                CoinTransactionNavigationContract(
                    asset = transaction.unit,
                    referenceId = transaction.id,
                    type = historyType
                )
            }

            "withdraw_idr" -> {
                IdrTransactionDetailNavigationContract(
                    type = historyType,
                    referenceId = transaction.id,
                    asset = transaction.unit
                )
            }

            else -> null
        }
        navigation?.let {
            // The intent carries the contract as JSON to the class it names, and the result comes
            // back through detailLauncher.
            detailLauncher.launch(
                NavigationHelper.createModelIntent(
                    requireContext(),
                    navigation.getDestinationClass(true),
                    navigation.toJSON()
                )
            )
        }
    }

    companion object {

        /**
         * Used when the list is restored without any loaded items.
         */
        const val INITIAL_OFFSET = 0

        /**
         * Static so the launcher callback can pass in the fragment. If there is no data, or no
         * FilterInfo extra, nothing changes.
         */
        @JvmStatic fun onFilterResult(
            host: TrxWithdrawFragment,
            result: ActivityResult
        ) {
            val data = result.data

            @Suppress("DEPRECATION")
            val filterInfo: FilterInfo? = data?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("KEY_FILTER_INFO", FilterInfo::class.java)
                } else {
                    it.getSerializableExtra("KEY_FILTER_INFO") as? FilterInfo
                }
            }

            if (filterInfo != null) {
                host.filterInfo = filterInfo
                // Writing into the arguments lets a recreation without saved state read the chosen
                // filter again; if the arguments are null this step is skipped.
                host.arguments?.putSerializable("KEY_FILTER_INFO", host.filterInfo)

                host.filterInfoAdapter.submitFilterInfo(host.filterInfo)
                host.viewModel.updateHasNote(host.filterInfo)

                // Unlike resetAndLoad, this keeps the chosen dates and history type, and it also
                // empties the adapter so old rows disappear before the new page arrives.
                host.items.clear()
                host.endReached = false
                host.loadingMore = false
                host.offset = 0
                host.historyAdapter.submitList(null)
                host.showState("loading")
                host.fetchTransactions()
            }
        }
    }
}
