/*
 * Shows the user's open stock orders within a date window and reloads them when a cancel event
 * arrives. onViewCreated sets the default window to the last seven calendar days, attaches the
 * adapter, refresh and scroll handlers, and observes two LiveData streams on a view model shared
 * with the host activity. loadOpenOrders widens the stored dates to whole days, formats them and
 * asks the view model for "open" orders. EventBus delivers JSON trade updates while the fragment
 * is registered; a "canceled" event empties the list, shows the progress view and requests the
 * orders again.
 */
package id.co.alrozo.usstock.history.ui.history_openorder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.history5.UsOrderHistoryAdapter
import app.main2.BaseFragment
import app.ui.bindings2.SwipeRefreshFeedBinding
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import contract.UsStockHistoryDetailNavigationContract
import app.dialog3.FormatUtils
import app.history.handlers.HistoryResultHandler
import history.DetailUpdateCoroutine
import history.HistoryAdapter
import history.ListStateHandler
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.usstock_history.R
import messages.TextHolder
import app.model2.FilterInfo
import app.model2.HistoryTradeItem
import app.model2.TradeUpdateModel
import app.navigation2.NavigationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.remote.ApiRequestGateway
import app.orderhistory.OrderHistoryViewModel
import app.orderhistory.OrderHistoryViewModelFactory
import app.util.ViewFinder
import java.util.Calendar
import java.util.TimeZone

/**
 * Acts as the adapter's click listener, so tapping an order row opens that order's detail screen.
 */
class OpenOrderHistoryFragment : BaseFragment<ViewBinding>(), UsOrderHistoryAdapter.OnOrderClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The date range, type and symbol read by loadOpenOrders; onViewCreated overwrites both dates
     * every time the view is created.
     */
    var filterInfo : FilterInfo = FilterInfo()
    /**
     * A function object used as the lazy initializer, so the adapter is built on first access of
     * presenter.
     */
    private object PresenterFactory : () -> UsOrderHistoryAdapter {
        override fun invoke() = UsOrderHistoryAdapter()
    }
    val presenter by lazy(PresenterFactory) as Lazy<UsOrderHistoryAdapter>
    /**
     * Scoped to the activity, so fragments in the same activity share one instance; the factory
     * runs only when the activity has no instance yet.
     */
    val viewModel: OrderHistoryViewModel by activityViewModels { OrderHistoryViewModelFactory(ApiRequestGateway(requireContext())) }
    @JvmField var orders = ArrayList<HistoryTradeItem>()
    var firstLoad : Boolean = true

    override fun onOrderClick(item: HistoryTradeItem) {
        // A null clientOrderId becomes an empty string, so navigation still happens.
        val historyDetailData = UsStockHistoryDetailNavigationContract (item.clientOrderId ?: "")
        NavigationHelper.navigateWithModel(requireContext(),
            historyDetailData.getDestinationClass(false), historyDetailData.toJSON(), null)
    }

    /**
     * The ViewSwitcher holds two children and showNext alternates between them, so each branch
     * flips only when the wrong child is showing. "loading" ends on the progress bar; "normal"
     * shows the list and hides the switcher; any other state hides the list and shows the
     * non-progress child.
     */
    fun updateViewState(state: String) {
        val binding = binding as SwipeRefreshFeedBinding

        when (state) {
            "loading" -> {
                binding.listView.visibility = View.GONE
                binding.viewSwitcher.visibility = View.VISIBLE
                if (binding.viewSwitcher.currentView == binding.container) {
                    binding.viewSwitcher.showNext()
                }
            }
            "normal" -> {
                binding.listView.visibility = View.VISIBLE
                binding.viewSwitcher.visibility = View.GONE
                if (binding.viewSwitcher.currentView == binding.progressBar) {
                    binding.viewSwitcher.showNext()
                }
            }
            else -> {
                binding.listView.visibility = View.GONE
                binding.viewSwitcher.visibility = View.VISIBLE
                if (binding.viewSwitcher.currentView == binding.progressBar) {
                    binding.viewSwitcher.showNext()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check skips unregistering when the fragment never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, so it may touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: TextHolder) {
        val json = event.value
        var updates : List<TradeUpdateModel>? = null
        // Malformed JSON leaves updates null, which falls through to the empty branch below.
        try {
            updates = Gson().fromJson<List<TradeUpdateModel>>(
                json,
                object: TypeToken<List<TradeUpdateModel>>() {
                }.type
            )
        } catch (e: JsonParseException) {
            updates = null
        }

        // Only the first update is examined; an empty or null list yields null and does nothing.
        val update = updates?.firstOrNull()
        when (update?.tradeUpdate?.event) {
            "canceled" -> {
                // The old rows are dropped before the progress view is shown and the fetch starts,
                // so stale orders do not remain visible during the reload.
                orders.clear()
                presenter.submitList(null)
                updateViewState("loading")
                loadOpenOrders()
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration happens in both onStart and onResume; the check matters because EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putSerializable requires FilterInfo to be Serializable.
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
    }


    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SwipeRefreshFeedBinding).let { binding ->
            binding.listView.adapter = presenter
            val now = Calendar.getInstance()
            // Only the date moves back six days; loadOpenOrders later truncates it to midnight.
            // For example, on the 10th the window runs from the 4th 00:00:00 to the 10th 23:59:59,
            // which is seven calendar days.
            now.add(Calendar.DATE,-6)
            filterInfo.startDate = now.time.time
            val end = Calendar.getInstance()
            end.set(Calendar.HOUR_OF_DAY, 23)
            end.set(Calendar.MINUTE, 59)
            filterInfo.endDate = end.time.time

            presenter.listener = this
            binding.nestedRefreshLayout.setOnRefreshListener(HistoryResultHandler(this, 1))

            binding.listView.addOnScrollListener(DetailUpdateCoroutine(binding, this ))

            // Both observers are tied to viewLifecycleOwner, so they detach when the view is
            // destroyed even if the fragment survives.
            viewModel.openOrders.observe(viewLifecycleOwner, ListStateHandler(this, savedInstanceState))
            viewModel.orders.observe(viewLifecycleOwner, HistoryAdapter(this))

            // The flag is set on the adapter class, not on this instance, so it affects every
            // UsOrderHistoryAdapter.
            UsOrderHistoryAdapter.showDetails = true;
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflating with a null parent means the root view's layout_ attributes are not applied
        // here.
        val view = layoutInflater.inflate(R.layout.fragment_open_order_history, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.ivInfoMarket
        val ivInfoMarket = ViewFinder.findChildView(R.id.ivInfoMarket, view) as ImageView?
        if (ivInfoMarket != null) {
            missingId = R.id.ivMarketInfoDetail
            val ivMarketInfoDetail = ViewFinder.findChildView(R.id.ivMarketInfoDetail, view) as ImageView?
            if (ivMarketInfoDetail != null) {
                missingId = R.id.lyHistoryEmpty
                val lyHistoryEmpty = ViewFinder.findChildView(R.id.lyHistoryEmpty, view) as LinearLayout?
                if (lyHistoryEmpty != null) {
                    missingId = R.id.pbHistory
                    val pbHistory = ViewFinder.findChildView(R.id.pbHistory, view) as ProgressBar?
                    if (pbHistory != null) {
                        missingId = R.id.rvOpenOrderHistory
                        val rvOpenOrderHistory = ViewFinder.findChildView(R.id.rvOpenOrderHistory, view) as RecyclerView?
                        if (rvOpenOrderHistory != null) {
                            // The root must be a CustomSwipeRefreshLayout or this cast throws; the
                            // same root fills two binding parameters.
                            val root = view as CustomSwipeRefreshLayout
                            missingId = R.id.tvMarketInfoDesc
                            val tvMarketInfoDesc = ViewFinder.findChildView(R.id.tvMarketInfoDesc, view) as TextView?
                            if (tvMarketInfoDesc != null) {
                                missingId = R.id.vBgMarketInfo
                                val vBgMarketInfo: View? = ViewFinder.findChildView(R.id.vBgMarketInfo, view)
                                if (vBgMarketInfo != null) {
                                    missingId = R.id.vsHistory
                                    val vsHistory = ViewFinder.findChildView(R.id.vsHistory, view) as ViewSwitcher?
                                    if (vsHistory != null) {
                                        return SwipeRefreshFeedBinding(root, ivInfoMarket, ivMarketInfoDetail,
                                            lyHistoryEmpty, pbHistory, rvOpenOrderHistory, root, tvMarketInfoDesc,
                                            vBgMarketInfo, vsHistory)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name, so the exception names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun loadOpenOrders() {
        val startDate = Calendar.getInstance()
        // A null date falls back to epoch zero, read in the device time zone.
        startDate.timeInMillis = filterInfo.startDate ?: 0
        // Seconds are truncated but milliseconds are kept; they do not matter because the format
        // below stops at seconds.
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)

        val endDate = Calendar.getInstance()
        endDate.timeInMillis = filterInfo.endDate ?: 0
        endDate.set(Calendar.HOUR_OF_DAY, 23)
        endDate.set(Calendar.MINUTE, 59)
        endDate.set(Calendar.SECOND, 59)
        val formatDefinition = "yyyy-MM-dd'T'HH:mm:ss"
        // Both bounds are computed and formatted in the device's default time zone.
        val startDateFormatted = FormatUtils.formatDateWithOffset(startDate.time, formatDefinition, TimeZone.getDefault())
        val endDateFormatted = FormatUtils.formatDateWithOffset(endDate.time, formatDefinition, TimeZone.getDefault())
        // The literal "open" selects open orders; the type and symbol are passed as stored, even
        // when null.
        viewModel.loadOrders("open", filterInfo.typeParamApi, startDateFormatted, endDateFormatted, filterInfo.stockSymbol)
    }
}
