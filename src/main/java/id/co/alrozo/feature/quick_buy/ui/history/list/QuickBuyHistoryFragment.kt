package id.co.alrozo.feature.quick_buy.ui.history.list

import app.quickbuy.history2.FilterInfoAdapter
import app.quickbuy.history2.QuickBuyHistoryAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api4.ApiResult
import app.main2.BaseFragment
import app.callback11.SelectionCallback
import contract.HistoryQuickbuyNavigationContract
import app.quickbuy.history.HistoryListCallback
import app.quickbuy.history.QuickBuyHistoryRefreshListener
import app.quickbuy.history.QuickBuyHistoryViewModel
import app.quickbuy.history.ToggleVisibilityAction
import id.co.alrozo.feature.quick_buy.ui.QuickBuyViewModelFactory
import id.co.alrozo.quick_buy.databinding.FragmentQuickBuyHistoryBinding
import app.quickbuy.listeners.QuickBuyClickListener
import quickbuy2.FilterInfo
import quickbuy2.HistoryListQuickBuyResponse
import app.navigation2.NavigationHelper
import java.util.Calendar

/**
 * QuickBuyHistoryFragment
 *
 * This fragment is responsible for displaying the Quick Buy purchase history.
 * It follows MVVM architecture, using [QuickBuyHistoryViewModel] for business logic.
 *
 * Features:
 *  - Displays a filtered list of quick buy transactions (via [QuickBuyHistoryAdapter])
 *  - Shows the currently applied filters (via [FilterInfoAdapter])
 *  - Supports pull-to-refresh and endless scrolling
 *  - Navigates to a detailed history screen when an item is selected
 *  - Applies the filter returned by the filter screen
 *
 */
class QuickBuyHistoryFragment : BaseFragment<FragmentQuickBuyHistoryBinding>(), SelectionCallback {

    /**
     * Filter [ActivityResultLauncher].
     *
     * It handles the filter returned by the filter screen.
     */
    val filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.data != null) {
            // API 33 added the typed getSerializableExtra, and older versions use the untyped
            // overload. The as? cast turns a missing or foreign extra into null, and a null result
            // is ignored.
            val filterInfo = if (Build.VERSION.SDK_INT >= 33) {
                result.data!!.getSerializableExtra("KEY_FILTER_INFO", FilterInfo::class.java)
            } else {
                result.data!!.getSerializableExtra("KEY_FILTER_INFO")
            } as? FilterInfo

            filterInfo?.let {
                onFilterSubmitted(filterInfo)
            }
        }
    }

    var filterInfo = FilterInfo()
    /** The list's adapter; the state handler and the load-more task read it as adapter. */
    @JvmField
    val adapter = QuickBuyHistoryAdapter()
    private val historyAdapter get() = adapter
    private val filterAdapter by lazy { FilterInfoAdapter() }
    /**
     * The ViewModel is scoped to this fragment, so it outlives view recreation and configuration
     * changes.
     */
    val viewModel: QuickBuyHistoryViewModel by viewModels {
        QuickBuyViewModelFactory.getInstance(requireContext())
    }

    /**
     * This is lazy because it reads the RecyclerView's layout manager from binding, which exists
     * only after the view is inflated.
     */
    val scrollListener: QuickBuyHistoryScrollListener by lazy {
        QuickBuyHistoryScrollListener(
            this@QuickBuyHistoryFragment,
            binding.rvOrderHistory.layoutManager as LinearLayoutManager
        )
    }

    override fun createBinding(): FragmentQuickBuyHistoryBinding =
        FragmentQuickBuyHistoryBinding.inflate(layoutInflater)

    /**
     * Loads the history list based on the current page.
     *
     * @param page The page number to fetch.
     */
    fun loadHistory(page: Int) {
        // Dates are held in milliseconds and sent in seconds, so 1700000000000 becomes
        // "1700000000". A null date becomes the string "null", because toString runs on the
        // nullable result.
        val startDate = (filterInfo.starDate?.div(1000)).toString()
        val endDate = (filterInfo.endDate?.div(1000)).toString()
        val pageSize = viewModel.pageSize
        val status = filterInfo.statusTypeParamApi
        viewModel.historyState.value = ApiResult.Empty()
        viewModel.repository.fetchHistory(
            transactionNumber = null,
            starDate = startDate,
            endDate = endDate,
            pageSize = pageSize,
            page = page,
            statusType = status,
            listener = HistoryListCallback(viewModel)
        )
    }

    /**
     * Callback triggered after a filter is applied.
     *
     * - Applies the filter info to the ViewModel
     * - Resets scroll and loads new history list
     *
     * @param filterInfo The applied filter configuration
     */
    private fun onFilterSubmitted(filterInfo: FilterInfo?) {
        filterInfo?.let {
            // The filter is stored in both the field and arguments, so a recreated view reads it
            // back in onViewCreated.
            this.filterInfo = it
            arguments?.putSerializable("KEY_FILTER_INFO", filterInfo)
            filterAdapter.submitFilterInfo(filterInfo)

            viewModel.applyFilter(filterInfo)
            // The paging state and the shown list are cleared before page 1 is requested, so
            // results from the previous filter are not appended.
            scrollListener.reset()
            historyAdapter.submitList(null)
            showState("loading")
            loadHistory(1)
        }
    }

    /**
     * Sets default filter date range:
     * - Start Date: 29 days ago
     * - End Date: Today at 23:59
     */
    private fun setDefaultDates() {
        // The start is now minus 29 days at the current time of day. At 10:15 the range runs from
        // 10:15 twenty-nine days ago to 23:59 today, and seconds and milliseconds keep their
        // current values.
        filterInfo.starDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -29)
        }.time.time
        filterInfo.endDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
        }.time.time
    }

    /**
     * Navigates to the Quick Buy History Detail screen.
     */
    override fun onSelectionChanged(item: HistoryListQuickBuyResponse) {
        // Items without an id do not navigate.
        item.id?.let { id ->
            val navigationModelContract = HistoryQuickbuyNavigationContract(id)
            NavigationHelper.navigateWithModel(
                requireContext(),
                navigationModelContract.getDestinationClass(true),
                navigationModelContract.toJSON(),
                null
            )
        }
    }

    /**
     * Controls UI display based on the given state.
     *
     * @param state Current screen state: "loading", "normal", or anything else for the empty view
     */
    fun showState(state: String) {
        with(binding) {
            // The switcher flips between its two children on showNext, so it is called only when
            // the other child is showing.
            when (state) {
                "loading" -> {
                    rvOrderHistory.visibility = View.GONE
                    vsOrderHistory.visibility = View.VISIBLE
                    if (vsOrderHistory.currentView == lyOrderHistoryEmpty) vsOrderHistory.showNext()
                }

                "normal" -> {
                    rvOrderHistory.visibility = View.VISIBLE
                    vsOrderHistory.visibility = View.GONE
                    if (vsOrderHistory.currentView == pbOrderHistory) vsOrderHistory.showNext()
                }

                else -> {
                    rvOrderHistory.visibility = View.GONE
                    vsOrderHistory.visibility = View.VISIBLE
                    if (vsOrderHistory.currentView == pbOrderHistory) vsOrderHistory.showNext()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The filter is saved here so that onViewCreated can restore it after recreation.
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins over arguments, and the current filterInfo is used when neither holds a
        // filter.
        val restoredFilter = (savedInstanceState ?: arguments)?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
            } else {
                it.getSerializable("KEY_FILTER_INFO") as? FilterInfo
            }
        } ?: filterInfo
        filterInfo = restoredFilter

        // Default dates and the loading view are set only on first creation.
        savedInstanceState?.let {
            filterAdapter.submitFilterInfo(filterInfo)
        } ?: run {
            showState("loading")
            setDefaultDates()
            filterAdapter.submitFilterInfo(filterInfo)
        }

        // This request uses filterInfo as restored above.
        loadHistory(1)
        historyAdapter.historyActionListener = this
        with(binding) {
            rvOrderHistory.apply {
                adapter = historyAdapter
                addOnScrollListener(scrollListener)
            }

            rvFilterInfo.adapter = filterAdapter

            // The dates are reset to the default range here only on first creation, before
            // the filter goes to the ViewModel.
            if (savedInstanceState == null) setDefaultDates()
            viewModel.applyFilter(filterInfo)

            root.setOnRefreshListener(
                QuickBuyHistoryRefreshListener(this@QuickBuyHistoryFragment)
            )

            ivFilter.setOnClickListener(
                QuickBuyClickListener(this@QuickBuyHistoryFragment, 2)
            )
        }

        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed.
        val historyDataObserver = QuickBuyHistoryStateHandler(fragment = this)
        viewModel.historyData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(historyDataObserver))

        val hasContentStateObserver = ToggleVisibilityAction(fragment = this)
        viewModel.hasContentState.observe(viewLifecycleOwner, hasContentStateObserver)
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val REQUEST_CODE = 0
    }
}
