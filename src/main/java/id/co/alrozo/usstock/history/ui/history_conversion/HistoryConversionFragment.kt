/*
 * Shows a paged list of stock conversion history, filtered by a date range and by type and status.
 * onViewCreated takes the filter from saved state or arguments, applies a default 30-day window,
 * wires the adapters and sends the first request through loadHistory. loadHistory turns the
 * filter, page and limit into a view-model call. Responses come back through the view model's
 * result LiveData, where pages either replace or extend historyItems before going to the adapter.
 * Pull-to-refresh, the scroll listener and the filter screen's result each reset or advance page,
 * isLoadingMore and isLastPage before calling loadHistory again.
 */
package id.co.alrozo.usstock.history.ui.history_conversion

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import contract.UsStockHistoryDetailNavigationContract
import app.tradedetail.DetailUtils
import app.navigation2.NavigationHelper
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import app.dialog3.DateFormatUtils
import app.model2.FilterInfo
import app.model2.HistoryConversionItem
import app.remote.ApiRequestGateway
import app.main2.BaseFragment
import app.ui.bindings2.FragmentTrxConversionStockBinding
import app.api4.ApiResult
import app.history5.ConversionHistoryAdapter
import app.history5.FilterInfoAdapter
import app.history.handlers.HistoryViewModel
import app.history.handlers.HistoryViewModelFactory
import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity as FilterInfoActivity

class HistoryConversionFragment : BaseFragment<FragmentTrxConversionStockBinding>(),
    ConversionHistoryAdapter.OnConversionClickListener {

    companion object {
        /** The zero value the history handlers read from this class. */
        const val INITIAL_VALUE = 0

        /** [onFilterResult] of [fragment], as the filter screen's result handler calls it. */
        @JvmStatic
        fun onFilterResult(fragment: HistoryConversionFragment, result: ActivityResult) = fragment.onFilterResult(result)
    }

    lateinit var historyAdapter: ConversionHistoryAdapter
    var pendingCount: Int = 0
    private val filterAdapter: FilterInfoAdapter by lazy { FilterInfoAdapter() }

    /**
     * The factory lambda runs only when viewModel is first used, which is in onViewCreated, so
     * requireContext has a context by then.
     */
    private val viewModel: HistoryViewModel by viewModels {
        HistoryViewModelFactory(ApiRequestGateway(requireContext()))
    }

    /**
     * Page size sent as the limit parameter. A response with fewer items than this marks the last
     * page.
     */
    private var limit = 100
    /**
     * One-based page number. On success, page 1 replaces the list and higher pages append to it.
     */
    @JvmField var page: Int = 1
    /**
     * Set while a next-page request is in flight, so repeated scroll callbacks don't ask for
     * another page. It is cleared on both success and failure.
     */
    @JvmField var isLoadingMore = false
    @JvmField var isLastPage = false
    @JvmField var historyItems = ArrayList<HistoryConversionItem>()
    // filterInfo updated in onFilterResult - flows to adapter and reloads data
    @JvmField var filterInfo: FilterInfo = FilterInfo()
    private var isFirstLoad = true

    override fun createBinding(): FragmentTrxConversionStockBinding =
        FragmentTrxConversionStockBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // a saved state without a filter starts from an empty filter, it does not fall back to the arguments
        filterInfo = if (savedInstanceState != null) {
            // API 33 added the typed getSerializable. Older versions use the untyped call with a
            // safe cast, so a value of another type gives null and then an empty filter.
            val saved = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("KEY_FILTER_INFO") as? FilterInfo
            }
            saved ?: FilterInfo()
        } else {
            val args = arguments
            val fromArguments = if (args != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getSerializable("KEY_FILTER_INFO", FilterInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable("KEY_FILTER_INFO") as? FilterInfo
                }
            } else {
                null
            }
            fromArguments ?: FilterInfo()
        }

        historyAdapter = ConversionHistoryAdapter()
        binding.rvTrxHistory.adapter = historyAdapter

        binding.rvFilterInfo.adapter = filterAdapter
        // Overwrites startDate and endDate on whichever filter was resolved above, so the first
        // request uses the default window.
        setDefaultDateRange()
        viewModel.updateEmptyState(filterInfo)
        historyAdapter.clickListener = this

        // Pull-to-refresh drops everything loaded and starts again from page 1 with the current
        // filter. submitList(null) empties the rows before the loading state shows.
        binding.root.setOnRefreshListener {
            page = 1
            isLastPage = false
            isLoadingMore = false
            historyItems = ArrayList()
            historyAdapter.submitList(null)
            showState("loading")
            loadHistory()
        }

        binding.rvTrxHistory.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = rv.layoutManager ?: return
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisible = when (layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(null).firstOrNull() ?: 0
                        else -> 0
                    }

                    // Fires once the last item is on screen. With 100 items, 10 visible and the
                    // first visible at 90, 10 + 90 >= 100, so page 2 is requested. On an empty
                    // list the linear manager reports -1 as first visible, so 0 + -1 < 0 and
                    // nothing loads.
                    if (!isLoadingMore && !isLastPage && visibleItemCount + firstVisible >= totalItemCount) {
                        isLoadingMore = true
                        page++
                        loadHistory()
                    }
                }
            }
        )

        binding.ivFilter.setOnClickListener {
            val intent = FilterInfoActivity.getInstance(
                requireContext(),
                filterInfo
            )
            filterLauncher.launch(intent)
        }

        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Loading -> showState("loading")
                is ApiResult.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val newItems = ((it.data as? api.model.ResponseUnifiedModel<*>)?.returnBody as? app.model2.HistoryConversionResponse)?.conversions ?: emptyList<HistoryConversionItem>()
                    isLoadingMore = false
                    binding.root.isRefreshing = false

                    // Check if we've reached the last page
                    if (newItems.size < limit) {
                        // A page of 37 items with limit 100 stops further scroll loads. A page of
                        // exactly 100 lets one more request run, and that request may come back
                        // empty.
                        isLastPage = true
                    }

                    // Page 1 replaces the accumulated list, which covers the first load, a refresh
                    // or a new filter. Later pages extend it.
                    if (page == 1) {
                        historyItems = ArrayList(newItems)
                    } else {
                        historyItems.addAll(newItems)
                    }

                    filterAdapter.submitFilterInfo(filterInfo)

                    if (historyItems.isEmpty()) {
                        viewModel.showEmptyWhenNoData(filterInfo)
                        showState("none")
                        binding.rvFilterInfo.visibility = View.VISIBLE
                    } else {
                        viewModel.updateEmptyState(filterInfo)
                        showState("normal")
                        binding.rvFilterInfo.visibility = View.VISIBLE
                    }

                    // A copy is submitted so that later addAll calls on historyItems don't change
                    // the list the adapter already holds.
                    historyAdapter.submitList(historyItems.toMutableList())
                }
                is ApiResult.Failure -> {
                    // Clearing the flag lets a later scroll send another request.
                    isLoadingMore = false
                    binding.root.isRefreshing = false
                    showState("none")
                    binding.rvFilterInfo.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        viewModel.showEmpty.observe(viewLifecycleOwner) { show ->
            val isRefreshing = binding.root.isRefreshing
            // The empty layout stays visible whenever the filter chips are visible.
            // Pull-to-refresh is enabled only when data is shown, the chips are visible and no
            // refresh is running.
            binding.lyHistoryEmpty.isVisible = show || binding.rvFilterInfo.isVisible
            binding.root.isEnabled = !show && binding.rvFilterInfo.isVisible && !isRefreshing
            binding.vsHistory.displayedChild =
                if (show) {
                    0
                } else {
                    2
                }
        }

        if (savedInstanceState == null) {
            historyItems.clear()
            isLastPage = false
            isLoadingMore = false
            page = 1
            showState("loading")
            setDefaultDateRange()
            // The first load goes out without type or status parameters, even when the filter from
            // the arguments carried them.
            filterInfo.typeParamApi = null
            filterInfo.statusParamApi = null
            filterAdapter.submitFilterInfo(filterInfo)
            loadHistory()
        } else {
            // After recreation, only the saved page number is requested, using the filter read
            // from saved state.
            page = savedInstanceState.getInt("KEY_PAGE", 1)
            loadHistory()
            filterAdapter.submitFilterInfo(filterInfo)
        }
    }

    // load stock history with current filterInfo and pagination
    fun loadHistory() {
        // Moves the start to 00:00:01 on the filter's start day; milliseconds are not reset. A
        // start at 14:30 becomes 00:00:01 of that same day.
        val calendarStart = Calendar.getInstance().apply {
            filterInfo.startDate?.let { timeInMillis = it }
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 1)
        }
        // A null startDate stays null and is formatted as the epoch instant through Date(0). A
        // null endDate is handled the same way below.
        val startDate = filterInfo.startDate?.let { calendarStart.timeInMillis }
        val calendarEnd = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        val endDate = filterInfo.endDate

        // Both bounds become local-time strings with no zone offset, formatted in the device's
        // default time zone.
        val from = DateFormatUtils.format(Date(startDate ?: 0L), "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getDefault())
        val until = DateFormatUtils.format(Date(endDate ?: 0L), "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getDefault())

        viewModel.getHistoryListPager(
            filterInfo.typeParamApi,
            filterInfo.statusParamApi,
            from,
            until,
            page.toString(),
            limit.toString()
        )
    }

    private fun setDefaultDateRange() {
        filterInfo.apply {
            // Going back 29 days and ending at the end of today gives a 30-day window. The start
            // keeps the current time of day; loadHistory asks from the start of that day.
            startDate = Calendar.getInstance()
                .apply { add(Calendar.DATE, -29) }
                .time.time
            endDate = DetailUtils.endOfDayMillis()
        }
    }

    /**
     * "loading" shows the switcher and steps it off the empty layout. "normal" shows the list and
     * hides the switcher. Any other string, such as "none", shows the switcher and steps it off
     * the progress bar. showNext runs only when the switcher sits on the unwanted child, so
     * repeating the same state leaves it where it is.
     */
    fun showState(state: String) {
        when (state) {
            // adjusting loading, and hidden content
            "loading" -> {
                binding.rvTrxHistory.visibility = View.GONE
                binding.vsHistory.visibility = View.VISIBLE

                if (binding.vsHistory.currentView == binding.lyHistoryEmpty) {
                    binding.vsHistory.showNext()
                }
            }
            // adjusting content, and hidden loading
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

    /**
     * Registered as a property initializer so it runs when the fragment is constructed, because
     * AndroidX requires registerForActivityResult to be called before the fragment is created.
     */
    @JvmField val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onFilterResult(result)
    }

    /**
     * The result code is not checked. Any returned intent that carries a FilterInfo is applied,
     * while a result with no data or no such extra changes nothing.
     */
    private fun onFilterResult(result: ActivityResult) {
        val intent = result.data ?: return
        val updated = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("KEY_FILTER_INFO", FilterInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("KEY_FILTER_INFO") as? FilterInfo
        }) ?: return

        filterInfo = updated
        // Kept in the arguments so that a later onViewCreated without saved state reads this
        // filter. Nothing is kept when the fragment has no arguments.
        arguments?.putSerializable("KEY_FILTER_INFO", filterInfo)

        filterAdapter.submitFilterInfo(filterInfo)
        viewModel.updateEmptyState(filterInfo)

        // Resets paging the same way pull-to-refresh does, so the new filter's results replace the
        // old rows starting from page 1.
        historyItems.clear()
        isLastPage = false
        isLoadingMore = false
        page = 1
        historyAdapter.submitList(null)
        showState("loading")

        loadHistory()
    }

    override fun onItemClick(item: HistoryConversionItem) {
        // A missing conversion id is passed as an empty string instead of skipping navigation.
        val contract = UsStockHistoryDetailNavigationContract(item.internalConversionId ?: "")
        NavigationHelper.navigate(
            requireContext(), contract.getDestinationClass(true), contract.toJSON(), null
        )
    }

}
