/*
 * Shows a paged list of the user's deposit history with a row of filter chips, and opens a detail
 * screen when an entry is tapped. A query is sent to the view model's repository with the current
 * filter and paging values. The answer comes back through the view model's live data, which is
 * observed in onViewCreated. The scroll listener, filter click listener and result observer are
 * each handed the fragment itself, so they share its public paging fields and filter. Every reset
 * (pull to refresh, first start, new filter) clears items, flags and offset before calling
 * loadHistory. createBinding must return a RefreshListBinding, because every use casts binding to
 * it.
 */
package id.co.alrozo.feature.fund.history.ui.deposit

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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import app.callbacks.ResultCallback
import app.fund.deposit.DepositHistoryViewModel
import app.fund.deposit.DepositListCallback
import app.fund.deposit.DepositLoadingObserver
import app.fund.deposit.DepositResultObserver
import app.fund.deposit.DepositScrollListener
import app.fund.deposit.HistoryClickListener
import app.history.DepositHistoryAdapter
import app.history.FilterInfoAdapter
import app.history4.FilterInfo
import app.history4.HistoryTransaction
import app.navigation.NavigationContract
import app.navigation2.NavigationHelper
import app.ui.binding7.RefreshListBinding
import app.ui.views.ViewLookup
import contract.CoinTransactionNavigationContract
import contract.IdrTransactionDetailNavigationContract
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import java.util.Calendar
import id.co.alrozo.history.R as HistoryR

class TrxDepositFragment : BaseFragment<ViewBinding>(), ResultCallback {

    /**
     * Assigned in onViewCreated; onFilterResult and the refresh listener depend on that having run
     * first.
     */
    lateinit var _adapter: DepositHistoryAdapter
    /**
     * The adapter is built on the first read of value, and the same instance is reused afterwards.
     */
    val filterAdapter: Lazy<FilterInfoAdapter> = lazy { FilterInfoAdapter() }
    /**
     * Replaced from saved state, from arguments, or by a filter screen result, and then read by
     * loadHistory.
     */
    var filterInfo: FilterInfo = FilterInfo()

    val viewModel: DepositHistoryViewModel by viewModels { ViewModelFactory.create(requireContext()) }

    /**
     * Registered while the fragment is being constructed, as the activity result API requires; the
     * result is handled by the static onFilterResult.
     */
    val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFilterResult(this, result)
        }

    /**
     * Paging state shared with the listeners; the refresh, first-start and filter-result paths all
     * reset these together.
     */
    var offset = INITIAL_OFFSET
    var pageCount = 0
    var reachedEnd = false
    var loadingMore = false
    /**
     * Sent as the page size on every request.
     */
    var pageLimit = 100

    var items = ArrayList<HistoryTransaction>()

    /**
     * The answer is not returned here; DepositListCallback hands it to the view model, whose
     * result live data is observed. Dates are stored in milliseconds and sent as seconds, so
     * 1700000000000 becomes "1700000000". The asset parameter is lowercased, and every value is
     * passed as a string.
     */
    fun loadHistory() {
        viewModel.repository.onSubmit(
            filterInfo.assetParamApi?.lowercase(),
            (filterInfo.starDate?.div(1000)).toString(),
            (filterInfo.endDate?.div(1000)).toString(),
            pageLimit.toString(),
            offset.toString(),
            filterInfo.statusTypeParamApi,
            "deposit",
            DepositListCallback(viewModel)
        )
    }

    /**
     * The start keeps the current time of day and moves back 29 days, so the range covers 30
     * calendar days including today. For example, 10:15 on the 30th gives 10:15 on the 1st. The
     * end is today at 23:59, keeping the current seconds and milliseconds.
     */
    fun setDefaultDateRange() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -29)
        filterInfo.starDate = (calendar.time).time
        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        filterInfo.endDate = (endCalendar.time).time
    }


    /**
     * Any type other than the two deposit types counts as "withdraw". A type matching neither
     * contract leaves nav null, so the tap does nothing. The two contracts take the same values in
     * a different order.
     */
    override fun onResult(transaction: HistoryTransaction) {
        val userAction = when (transaction.historyType) {
            "deposit_idr", "deposit_coin" -> "deposit"
            else -> "withdraw"
        }
        val nav: NavigationContract? = when (transaction.historyType) {
            "deposit_idr", "withdraw_idr" -> {
                IdrTransactionDetailNavigationContract(
                    userAction,
                    transaction.id,
                    transaction.unit
                )
            }

            "withdraw_coin", "deposit_coin" -> {
                CoinTransactionNavigationContract(
                    transaction.unit,
                    transaction.id,
                    userAction
                )
            }

            else -> null
        }
        nav?.let {
            // The contract is serialized to JSON and passed with its destination class.
            NavigationHelper.navigateWithModel(requireContext(), it.getDestinationClass(true),
                it.toJSON(), null)
        }
    }

    /**
     * The switcher holds the empty layout and the progress bar, and showNext toggles between them.
     * Each branch flips only when the wrong child is showing. Any state other than "loading" or
     * "normal" shows the empty layout, and "normal" also leaves the switcher on the empty layout
     * while it is hidden.
     */
    fun showState(state: String) {
        val binding = (this.binding!! as RefreshListBinding)
        when (state) {
            "loading" -> {
                binding.rvTrxHistory.visibility = View.GONE
                binding.vsHistory.visibility = View.VISIBLE
                if (binding.vsHistory.currentView == binding.lyHistoryEmpty) {
                    binding.vsHistory.showNext()
                }
            }

            "normal" -> {
                binding.rvTrxHistory.visibility = View.VISIBLE
                binding.vsHistory.visibility = View.GONE
                if (binding.vsHistory.currentView == binding.pbHistory) {
                    binding.vsHistory.showNext()
                }
            }

            else -> {
                binding.rvTrxHistory.visibility = View.GONE
                binding.vsHistory.visibility = View.VISIBLE
                if (binding.vsHistory.currentView == binding.pbHistory) {
                    binding.vsHistory.showNext()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
        // Only the filter and offset survive recreation. Items are not saved, so a restore with no
        // items held fetches again from the first page.
        outState.putInt("KEY_OFFSET", offset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter is taken from saved state first, then from arguments, then a new FilterInfo.
        // A saved bundle without the key yields a new FilterInfo and does not fall back to
        // arguments.
        filterInfo = savedInstanceState?.let {
            // The typed getSerializable overload exists only from API 33; older versions use the
            // deprecated call with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java) ?: FilterInfo()
            } else {
                @Suppress("DEPRECATION")
                (it.getSerializable("KEY_FILTER_INFO") as? FilterInfo) ?: FilterInfo()
            }
        } ?: arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("KEY_FILTER_INFO") as? FilterInfo
            }
        } ?: FilterInfo()

        // This cast fails unless createBinding has returned a RefreshListBinding.
        val binding: RefreshListBinding = this.binding!! as RefreshListBinding
        _adapter = DepositHistoryAdapter()
        binding.rvTrxHistory.adapter = _adapter
        binding.rvFilterInfo.adapter = filterAdapter.value
        // A restored filter keeps its dates; otherwise the default range is set.
        if (savedInstanceState == null) setDefaultDateRange()
        viewModel.updateClearVisibility(filterInfo)
        _adapter.listener = this
        // Pull to refresh empties the adapter and shows the progress bar before fetching the first
        // page again.
        binding.swipeSecondary.setOnRefreshListener {
            items.clear()
            reachedEnd = false
            loadingMore = false
            offset = 0
            _adapter.submitList(null)
            showState("loading")
            loadHistory()
        }
        // The listeners below receive this fragment and read or change its paging fields and
        // filter.
        binding.rvTrxHistory.addOnScrollListener(DepositScrollListener(this, binding))
        binding.ivFilter.setOnClickListener(HistoryClickListener(this, 0))
        viewModel.result.observe(viewLifecycleOwner, androidx.lifecycle.Observer(DepositResultObserver(this, savedInstanceState)))
        viewModel.clearVisible.observe(viewLifecycleOwner, DepositLoadingObserver(this))
        // On first start, the history type is set to "deposit" before the filter is shown in the
        // chips.
        if (savedInstanceState == null) {
            items.clear()
            reachedEnd = false
            loadingMore = false
            offset = 0
            showState("loading")
            setDefaultDateRange()
            filterInfo.historyType = "deposit"
            filterAdapter.value.submitFilterInfo(filterInfo)
            loadHistory()
        } else {
            // The list reloads without switching to the loading state first, and the chips are
            // redrawn from the restored filter afterwards.
            offset = if (items.isEmpty()) INITIAL_OFFSET else savedInstanceState.getInt("KEY_OFFSET")
            loadHistory()
            filterAdapter.value.submitFilterInfo(filterInfo)
        }
    }

    companion object {
        const val INITIAL_OFFSET = 0

        /**
         * Nothing changes when the result has no data or the extra is not a FilterInfo.
         */
        @JvmStatic fun onFilterResult(fragment: TrxDepositFragment, result: ActivityResult) {
            result.data?.let { data ->
                val newFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra("KEY_FILTER_INFO", FilterInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getSerializableExtra("KEY_FILTER_INFO")
                } as? FilterInfo
                newFilter?.let {
                    fragment.filterInfo = it
                    // Writing the filter into arguments lets a later view creation without saved
                    // state start from it. If the fragment has no arguments bundle, the filter is
                    // kept only in the field.
                    fragment.arguments?.putSerializable("KEY_FILTER_INFO", fragment.filterInfo)
                    fragment.filterAdapter.value.submitFilterInfo(fragment.filterInfo)
                    fragment.viewModel.updateClearVisibility(fragment.filterInfo)
                    // The same reset as pull to refresh, so paging starts over under the new
                    // filter.
                    fragment.items.clear()
                    fragment.reachedEnd = false
                    fragment.loadingMore = false
                    fragment.offset = INITIAL_OFFSET
                    fragment._adapter.submitList(null)
                    fragment.showState("loading")
                    fragment.loadHistory()
                }
            }
        }
    }

    /**
     * Each required view is looked up in turn. missingId always holds the id currently being
     * looked for, so the first lookup that returns null is the one named in the exception.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(HistoryR.layout.fragment_trx_deposit, null, false)
        // Id of the first required view that could not be found
        var missingId = HistoryR.id.ivBadgeFilter
        val ivBadgeFilter = ViewLookup.findChildView(HistoryR.id.ivBadgeFilter, view) as ImageView?
        if (ivBadgeFilter != null) {
            missingId = HistoryR.id.ivFilter
            val ivFilter = ViewLookup.findChildView(HistoryR.id.ivFilter, view) as ImageView?
            if (ivFilter != null) {
                missingId = HistoryR.id.lyHistoryEmpty
                val lyHistoryEmpty =
                    ViewLookup.findChildView(HistoryR.id.lyHistoryEmpty, view) as LinearLayout?
                if (lyHistoryEmpty != null) {
                    missingId = HistoryR.id.pbHistory
                    val pbHistory = ViewLookup.findChildView(HistoryR.id.pbHistory, view) as ProgressBar?
                    if (pbHistory != null) {
                        missingId = HistoryR.id.rvFilterInfo
                        val rvFilterInfo =
                            ViewLookup.findChildView(HistoryR.id.rvFilterInfo, view) as RecyclerView?
                        if (rvFilterInfo != null) {
                            missingId = HistoryR.id.rvTrxHistory
                            val rvTrxHistory =
                                ViewLookup.findChildView(HistoryR.id.rvTrxHistory, view) as RecyclerView?
                            if (rvTrxHistory != null) {
                                // A root of another type throws ClassCastException here rather
                                // than the exception below.
                                val rootLayout = view as CustomSwipeRefreshLayout
                                missingId = HistoryR.id.vSeparatorFilter
                                // This separator is only checked for presence and is not passed to
                                // the binding.
                                if (ViewLookup.findChildView<View>(HistoryR.id.vSeparatorFilter, view) != null) {
                                    missingId = HistoryR.id.vsHistory
                                    val vsHistory =
                                        ViewLookup.findChildView(HistoryR.id.vsHistory, view) as ViewSwitcher?
                                    if (vsHistory != null) {
                                        // rootLayout is passed twice, once as the root and once as
                                        // a second constructor argument.
                                        return RefreshListBinding(
                                            rootLayout,
                                            ivBadgeFilter,
                                            ivFilter,
                                            lyHistoryEmpty,
                                            pbHistory,
                                            rvFilterInfo,
                                            rvTrxHistory,
                                            rootLayout,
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
        // Turns the numeric id into its full resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
