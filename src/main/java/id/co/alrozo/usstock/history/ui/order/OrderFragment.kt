/*
 * Hosts a two-tab order history screen in which a horizontal category list picks the child
 * fragment shown in the container. When the view is created, it fills a shared filter with a stock
 * symbol and a date range covering seven days. It then requests open and closed orders through an
 * activity-scoped view model. onViewCreated casts the binding to SimpleListBinding, so it depends
 * on createBinding returning that type.
 */
package id.co.alrozo.usstock.history.ui.order

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.api4.ApiResult
import app.main2.BaseFragment
import app.order.category.CategoryAdapter
import app.order.category.OrderCategoryItem
import app.history5.FilterInfoAdapter
import app.history2.HistoryViewModel
import app.history2.HistoryViewModelFactory
import app.ui.bindings2.SimpleListBinding
import id.co.alrozo.usstock.history.ui.history_openorder.OpenOrderHistoryFragment
import id.co.alrozo.usstock.history.ui.history_trade.OrderHistoryTradeFragment
import id.co.alrozo.usstock_history.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch
import app.model2.FilterInfo
import app.orderhistory.OrderHistoryRepoCallback
import app.orderhistory.OrderHistoryViewModel
import app.orderhistory.OrderHistoryViewModelFactory
import app.remote.ApiRequestGateway
import util.format

class OrderFragment : BaseFragment<ViewBinding>() {

    companion object {
        /** The zero value the history callbacks read from this class. */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created lazily so the click lambda can call this fragment's methods. A tap on id "0" shows
     * open orders and a tap on "1" shows trade history. Any other id only changes the selection.
     */
    val adapter by lazy {
        CategoryAdapter{ item ->
            updateSelection(item)

            if(item.id == "0"){
                showChildFragment(OpenOrderHistoryFragment(), true)
            } else if(item.id == "1"){
                showChildFragment(OrderHistoryTradeFragment(), true)
            }
        }
    }

    private val filterInfoAdapter by lazy { FilterInfoAdapter() }
    private var filter = FilterInfo()

    var categories = listOf<OrderCategoryItem>()
    private val orderViewModel by activityViewModels<OrderHistoryViewModel> {
        OrderHistoryViewModelFactory(ApiRequestGateway(requireContext()))
    }

    private val historyViewModel by activityViewModels<HistoryViewModel> {
        HistoryViewModelFactory(ApiRequestGateway(requireContext()))
    }

    private fun showChildFragment(
        fragment: Fragment,
        addToBackStack: Boolean
    ) {
        // replace removes whichever child is in the container, so only one history view is shown
        // at a time.
        childFragmentManager.commit {
            replace(R.id.fcvOrder, fragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ids "0" and "1" must match the checks in the adapter's click handler. The first
        // entry starts selected so that it agrees with the open-order child shown below.
        categories = listOf(
            OrderCategoryItem("0",getString(R.string.history_transaction_open_order_title), true),
            OrderCategoryItem("1",getString(R.string.history_transaction_order_history_title), false),
        )

        val layoutManager = LinearLayoutManager(hostContext, RecyclerView.HORIZONTAL, false)

        (binding!! as SimpleListBinding).listView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@OrderFragment.adapter
        }

        showChildFragment(OpenOrderHistoryFragment(), true)

        adapter.apply {
            // Replaces whatever the adapter already holds with the current categories.
            submitList(categories)
        }

        filter.stockSymbol = historyViewModel.text

        // The start is now minus six days at the current time of day; for example, a call at 14:30
        // starts six days earlier at 14:30.
        val startCal = Calendar.getInstance()
        startCal.add(Calendar.DATE, -6)
        filter.startDate = startCal.time.time

        // The end is today at 23:59, with seconds taken from now, so the range spans today and the
        // six days before it.
        val endCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
        }
        filter.endDate = endCal.time.time
        // Open orders are requested without a symbol; closed orders use the symbol read from the
        // history view model.
        loadOrders("open", null)
        loadOrders("closed", filter.stockSymbol)
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_order, null, false)
        // Tracks the view checked last, so the exception names whichever required view is absent,
        // checking the container first and then the list.
        var missingId = R.id.fcvOrder
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fcvOrder) != null) {
            missingId = R.id.rvFilterOrderCategory
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvFilterOrderCategory)
            if (listView != null) {
                return SimpleListBinding(view as ConstraintLayout, listView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun updateSelection(selectedItem: OrderCategoryItem) {
        // Items whose id matches the tapped one become selected, and all others are cleared. If
        // none match, every item ends up deselected. Fresh copies are submitted so that the list
        // adapter sees the changes.
        lifecycleScope.launch {
            adapter.apply {
                submitList(
                    currentList.map {
                        if(it.id == selectedItem.id) it.copy(isSelected = true)
                        else it.copy(isSelected = false)
                    }
                )
            }
        }
    }

    private fun loadOrders(status: String, stockCode: String?) {
        // A missing date falls back to 0 millis, the epoch, before it is formatted in the device's
        // default time zone.
        val startMilis = filter.startDate ?: 0L
        val endMilis = filter.endDate ?: 0L

        val startDate = Date(startMilis).format("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getDefault())
        val endDate = Date(endMilis).format("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getDefault())
        orderViewModel.loadOrders(status, filter.typeParamApi, startDate, endDate, stockCode)
        // For "open", the view model request is followed by posting a Loading state and a direct
        // repository call whose callback wraps the same view model.
        if (status == "open") {
            val viewModel = orderViewModel
            viewModel.openOrdersResult.postValue(ApiResult.Loading())
            viewModel.repository.getOpenOrders(OrderHistoryRepoCallback(viewModel))
        }
    }
}
