/*
 * Shows the NTA transaction list, with a strip of active filters above it. The filter is restored
 * from saved state or arguments, or else starts as a default covering the last 30 days. Filters
 * chosen on the filter screen come back through filterLauncher to onFilterResult. That method
 * stores the filter, redraws the strip, clears the loaded rows and starts a new load. The pager,
 * loading, result and refresh events arrive through the observers and listeners installed in
 * onViewCreated. setViewState switches the screen between list, progress and the switcher's other
 * child.
 */
package id.co.alrozo.usstock.history.ui.history_nta

import melraro.HistoryActionClickListener
import app.history5.FilterInfoAdapter
import app.history5.UsStockHistoryAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import app.ui.bindings2.SwipeRefreshListSecondBinding
import history.HistoryNtaLoadingObserver
import history.HistoryNtaPagingObserver
import history.HistoryNtaRefreshListener
import history.HistoryNtaScrollListener
import history.HistoryNtaStateObserver
import history.HistoryNtaViewModel
import history.HistoryNtaViewModelFactory
import app.history2.HistoryViewModel
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.usstock_history.R
import java.io.Serializable
import java.util.Calendar
import app.model2.FilterInfo
import app.remote.ApiRequestGateway
import app.util.ViewFinder

class HistoryNtaFragment : BaseFragment<ViewBinding>() {

    /**
     * Activity-scoped, so it is the HistoryViewModel that HistoryMainStockActivity fills with the
     * tab index or stock name.
     */
    private val sharedViewModel: HistoryViewModel by activityViewModels()
    /**
     * Assigned only in onViewCreated. Code that calls submitList on it, such as onFilterResult,
     * needs the view to exist already.
     */
    lateinit var _adapterNtaHistory: UsStockHistoryAdapter
    /**
     * The same key is used in arguments, in saved state and in the filter screen's result intent.
     */
    private val filterInfoKey = "KEY_FILTER_INFO"
    val filterAdapter by lazy {
        FilterInfoAdapter()
    }

    companion object {
        const val INITIAL_INDEX = 0

        /** [onFilterResult] of [fragment], as the filter screen's result callback calls it. */
        @JvmStatic
        fun onFilterResult(fragment: HistoryNtaFragment, result: ActivityResult) = fragment.onFilterResult(result)
    }

    /**
     * Scoped to this fragment. It holds filterInfo, which is read and written through setFilter
     * and getFilter.
     */
    val filterViewModel: HistoryNtaViewModel by viewModels {
        HistoryNtaViewModelFactory(
            ApiRequestGateway(
                requireContext()
            )
        )
    }

    /**
     * Holds loaded rows. It is emptied together with the adapter whenever a new filter arrives.
     */
    var trxList = ArrayList<app.model2.HistoryNtaItem>()
    var isFirstLoad: Boolean = true
    /**
     * Created during field initialisation because registerForActivityResult must run before the
     * fragment is created.
     */
    @JvmField val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onFilterResult(result) }

    /** Applies the FilterInfo the filter screen returned (see filterLauncher). */
    private fun onFilterResult(result: ActivityResult) {
        // Nothing changes without a result intent that carries a FilterInfo under filterInfoKey.
        // That covers a result with no data, or an extra of another type.
        val intent = result.data
        if (intent != null) {
            val incomingFilterInfo: FilterInfo? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        filterInfoKey, FilterInfo::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra(filterInfoKey) as? FilterInfo
                }
            if (incomingFilterInfo != null) {
                filterViewModel.setFilter(incomingFilterInfo)
                // Arguments outlive recreation, so a later onViewCreated without saved state
                // restores this filter. If the fragment has no arguments, the safe call skips this
                // step.
                arguments?.putSerializable(filterInfoKey, filterViewModel.getFilter())
                filterAdapter.submitFilterInfo(filterViewModel.getFilter())
                filterViewModel.updateFilterState(filterViewModel.getFilter())
                // Rows from the old filter are dropped before loading starts. This keeps them from
                // mixing with the first page of the new results.
                trxList.clear()
                _adapterNtaHistory.submitList(null)
                setViewState("loading")
                filterViewModel.loadHistory()
            }
        }
    }

    /**
     * Stores both ends as epoch milliseconds, because Calendar.time is a Date and its .time is a
     * Long. Example: on the 31st at 10:15, the start is the 2nd at 10:15, which is 29 days back,
     * so today makes 30 days. The end is the 31st at 23:59, with the current seconds kept.
     */
    fun setDefaultDateRange() {
        val target = 30
        filterViewModel.filterInfo.startDate = Calendar.getInstance().run {
            add(Calendar.DATE, -target + 1)
            time
        }.time
        filterViewModel.filterInfo.endDate = Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            time
        }.time
    }


    /**
     * Each branch calls showNext only when the switcher shows the wrong child. Repeating a state
     * therefore never flips it back. "loading" shows progressBar and "normal" shows the list. Any
     * other string shows the switcher on container.
     */
    fun setViewState(state: String) {
        with(binding!! as SwipeRefreshListSecondBinding) {
            if (state == "loading") {
                secondListView.visibility = View.GONE
                viewSwitcher.visibility = View.VISIBLE
                if (viewSwitcher.currentView == container) viewSwitcher.showNext()
            } else if (state == "normal") {
                secondListView.visibility = View.VISIBLE
                viewSwitcher.visibility = View.GONE
                if (viewSwitcher.currentView == progressBar) viewSwitcher.showNext()
            } else {
                secondListView.visibility = View.GONE
                viewSwitcher.visibility = View.VISIBLE
                if (viewSwitcher.currentView == progressBar) viewSwitcher.showNext()

            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated under the same key, where it takes precedence over arguments.
        outState.putSerializable(filterInfoKey, filterViewModel.filterInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Try to restore filter info
        val restoredFilter: FilterInfo? = if (savedInstanceState != null) {
            val raw: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(filterInfoKey, FilterInfo::class.java)
            } else {
                @Suppress("DEPRECATION") savedInstanceState.getSerializable(filterInfoKey)
            }
            raw as? FilterInfo
        } else {
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(filterInfoKey, FilterInfo::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getSerializable(filterInfoKey) as? FilterInfo
                }
            }
        }

// Use the restored filter info or a default one
        filterViewModel.setFilter(restoredFilter ?: FilterInfo())

        with(binding!! as SwipeRefreshListSecondBinding) {
            // A new adapter is created for each view. It replaces the lateinit value used by
            // onFilterResult.
            _adapterNtaHistory = UsStockHistoryAdapter()
            secondListView.adapter = _adapterNtaHistory
            listView.adapter = filterAdapter
        }

        // Without a restored filter, the date range defaults to the last 30 days; a restored
        // filter keeps its own dates.
        if (restoredFilter == null) setDefaultDateRange()
        // Runs after setDefaultDateRange, so the published state already includes the default
        // dates.
        filterViewModel.updateFilterState(filterViewModel.getFilter())
        // Handle pull-to-refresh events
        with(binding!! as SwipeRefreshListSecondBinding) {
            nestedRefreshLayout.setOnRefreshListener(HistoryNtaRefreshListener(this@HistoryNtaFragment, 0))

            // Handle pagination on scroll to load more data
            secondListView.addOnScrollListener(HistoryNtaScrollListener(this@HistoryNtaFragment, this))

            // Set up click listener for the filter icon
            rightIcon.setOnClickListener(
                HistoryActionClickListener(this@HistoryNtaFragment, 2)
            )
        }

        // Observe the transaction history data when it's available in the ViewModel
        filterViewModel.historyResultLiveData.observe(
            viewLifecycleOwner, HistoryNtaStateObserver(this@HistoryNtaFragment, savedInstanceState)
        )

        // Observe the progress visibility state to show or hide loading indicator
        filterViewModel.progressVisibleLiveData.observe(
            viewLifecycleOwner, HistoryNtaLoadingObserver(this@HistoryNtaFragment)
        )

        // Observe the selected page index from the shared ViewModel
        sharedViewModel.pageIndex.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer(HistoryNtaPagingObserver(this@HistoryNtaFragment, savedInstanceState))
        )
    }


    /**
     * Checks each required view in order and records its id first, so the error names the first
     * missing one. The root must be a CustomSwipeRefreshLayout, and it is passed twice to the
     * binding. vSeparatorFilter must exist but is not stored.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trx_nta, null, false)
        // Remembers which required view was missing for the error message
        var missingId = R.id.ivBadgeFilter
        val badgeIcon = ViewFinder.findChildView(R.id.ivBadgeFilter, view) as ImageView?
        if (badgeIcon != null) {
            missingId = R.id.ivFilter
            val filterIcon = ViewFinder.findChildView(R.id.ivFilter, view) as ImageView?
            if (filterIcon != null) {
                missingId = R.id.lyHistoryEmpty
                val emptyLayout = ViewFinder.findChildView(R.id.lyHistoryEmpty, view) as LinearLayout?
                if (emptyLayout != null) {
                    missingId = R.id.pbHistory
                    val progress = ViewFinder.findChildView(R.id.pbHistory, view) as ProgressBar?
                    if (progress != null) {
                        missingId = R.id.rvFilterInfo
                        val filterList = ViewFinder.findChildView(R.id.rvFilterInfo, view) as RecyclerView?
                        if (filterList != null) {
                            missingId = R.id.rvTrxHistory
                            val historyList = ViewFinder.findChildView(R.id.rvTrxHistory, view) as RecyclerView?
                            if (historyList != null) {
                                val refreshLayout = view as CustomSwipeRefreshLayout
                                missingId = R.id.vSeparatorFilter
                                if (ViewFinder.findChildView<View>(R.id.vSeparatorFilter, view) != null) {
                                    missingId = R.id.vsHistory
                                    val switcher = ViewFinder.findChildView(R.id.vsHistory, view) as ViewSwitcher?
                                    if (switcher != null) {
                                        return SwipeRefreshListSecondBinding(
                                            refreshLayout, badgeIcon, filterIcon, emptyLayout, progress,
                                            filterList, historyList, refreshLayout, switcher
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivBadgeFilter is found but ivFilter is not, missingId is R.id.ivFilter here,
        // and the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
