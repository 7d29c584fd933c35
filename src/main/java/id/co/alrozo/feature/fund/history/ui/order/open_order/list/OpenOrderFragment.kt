/*
 * Shows a paged list of open orders with pull-to-refresh, a load-more spinner and a switcher
 * between a full-screen spinner and an empty layout. createBinding inflates the layout and checks
 * each required child view before building the binding. onViewCreated connects the adapter, the
 * refresh and scroll listeners and the observer on viewModel.orders, which all receive this
 * fragment, and then requests the current page from the repository. The paging fields items, page,
 * hasNextPage and isLoadingMore hold the list state; reload resets them to page 1 whenever an
 * EventBus Message2 arrives. Tapping an order opens its detail screen, but only when the order has
 * an id.
 */
package id.co.alrozo.feature.fund.history.ui.order.open_order.list

import android.view.View
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.history.OpenOrderAdapter
import app.main2.BaseFragment
import app.navigation2.NavigationHelper
import app.fund.deposit.HistoryRefreshListener
import app.openorder.list.OpenOrderScrollListener
import app.openorder.list.OpenOrderStateHandler
import app.openorder.list.OpenOrderViewModel
import app.order.model.OpenOrderResponse
import app.ui.binding7.SwipeListBinding as FragmentOpenOrderBinding
import views.ViewLookup
import callbacks.ActionCallback
import contract.OpenOrderDetailNavigationContract
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import id.co.alrozo.history.R
import messages.Message2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OpenOrderFragment : BaseFragment<ViewBinding>(), ActionCallback {
    override fun createBinding(): ViewBinding {
        // The view is inflated with no parent and attachToRoot false, so it becomes the binding's
        // own root.
        val root = layoutInflater.inflate(R.layout.fragment_open_order, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.lyOpenOrderEmpty
        // The lookups are nested so that missingId always names the first view that was not found;
        // for example, if only pbOpenOrder is absent, the exception reports R.id.pbOpenOrder.
        val lyOpenOrderEmpty = ViewLookup.findChildViewById(R.id.lyOpenOrderEmpty, root) as LinearLayout?
        if (lyOpenOrderEmpty != null) {
            missingId = R.id.pbLoadMore
            val pbLoadMore = ViewLookup.findChildViewById(R.id.pbLoadMore, root) as ProgressBar?
            if (pbLoadMore != null) {
                missingId = R.id.pbOpenOrder
                val pbOpenOrder = ViewLookup.findChildViewById(R.id.pbOpenOrder, root) as ProgressBar?
                if (pbOpenOrder != null) {
                    missingId = R.id.rvOpenOrder
                    val rvOpenOrder = ViewLookup.findChildViewById(R.id.rvOpenOrder, root) as RecyclerView?
                    if (rvOpenOrder != null) {
                        // The root is cast directly, so a layout whose root is not this type fails
                        // with a ClassCastException instead of the missing-view error; the same
                        // instance is passed in two argument positions below.
                        val swipeRefresh = root as CustomSwipeRefreshLayout
                        missingId = R.id.vsOpenOrder
                        val vsOpenOrder = ViewLookup.findChildViewById(R.id.vsOpenOrder, root) as ViewSwitcher?
                        if (vsOpenOrder != null) {
                            return FragmentOpenOrderBinding(
                                swipeRefresh,
                                lyOpenOrderEmpty,
                                pbLoadMore,
                                pbOpenOrder,
                                rvOpenOrder,
                                swipeRefresh,
                                vsOpenOrder
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name so the exception
        // message is readable.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The factory is built lazily on first access and calls requireContext, so viewModel must not
     * be read before the fragment is attached.
     */
    val viewModel: OpenOrderViewModel by viewModels {
        ViewModelFactory.FACTORY.createFactory(requireContext())
    }

    val adapter = OpenOrderAdapter()
    var items = arrayListOf<OpenOrderResponse>()
    /**
     * Sent as the page size on every fetch, as a string.
     */
    var perPage = 100
    /**
     * One-based page number, saved and restored under KEY_OFFSET.
     */
    var page = 1
    var hasNextPage = false
    var isLoadingMore = false
    var scrollPosition = 0
    var isFirstLoad = true

    companion object {
        const val DEFAULT_VALUE2 = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.orderListener = this
        (binding as FragmentOpenOrderBinding).rvOpenOrder.adapter = adapter
        val openOrderBinding = binding as FragmentOpenOrderBinding
        openOrderBinding.srlOpenOrder.setOnRefreshListener(HistoryRefreshListener(this, 2))
        openOrderBinding.rvOpenOrder.addOnScrollListener(OpenOrderScrollListener(this, openOrderBinding))

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself survives.
        viewModel.orders.observe(viewLifecycleOwner, OpenOrderStateHandler(this, savedInstanceState))

        // A fresh creation resets paging and shows the full-screen spinner; a restored one keeps
        // its screen state and only recovers the page number.
        if (savedInstanceState == null) {
            items.clear()
            hasNextPage = false
            isLoadingMore = false
            page = 1
            showState("loading")
        } else {
            // getInt falls back to 1 when the key is absent, so loading then starts again at
            // page 1.
            page = savedInstanceState.getInt("KEY_OFFSET", 1)
        }

        // Both paths then request the current page.
        loadPage()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so the isRegistered check avoids a
        // second registration; unregistering happens only in onDestroy, so events still arrive
        // while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Message2) {
        reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    // The view switcher alternates between the empty layout and the progress bar
    fun showState(state: String) {
        val openOrderBinding = binding as FragmentOpenOrderBinding
        // Any state other than "loading" or "normal" counts as empty. With two children, showNext
        // toggles: in "loading", if the empty layout is showing, it moves to the progress bar.
        // Only "loading" leaves pbLoadMore as it was.
        when (state) {
            "loading" -> {
                openOrderBinding.rvOpenOrder.visibility = View.GONE
                openOrderBinding.vsOpenOrder.visibility = View.VISIBLE
                if (openOrderBinding.vsOpenOrder.currentView == openOrderBinding.lyOpenOrderEmpty) {
                    openOrderBinding.vsOpenOrder.showNext()
                }
            }
            "normal" -> {
                openOrderBinding.rvOpenOrder.visibility = View.VISIBLE
                openOrderBinding.vsOpenOrder.visibility = View.GONE
                openOrderBinding.pbLoadMore.visibility = View.GONE
                if (openOrderBinding.vsOpenOrder.currentView == openOrderBinding.pbOpenOrder) {
                    openOrderBinding.vsOpenOrder.showNext()
                }
            }
            else -> {
                openOrderBinding.rvOpenOrder.visibility = View.GONE
                openOrderBinding.vsOpenOrder.visibility = View.VISIBLE
                openOrderBinding.pbLoadMore.visibility = View.GONE
                if (openOrderBinding.vsOpenOrder.currentView == openOrderBinding.pbOpenOrder) {
                    openOrderBinding.vsOpenOrder.showNext()
                }
            }
        }
    }

    fun loadPage() {
        // The call's return value is ignored; the fragment sees results only through the
        // viewModel.orders observer.
        viewModel.repository.fetchTradeHistory(
            null,
            null,
            null,
            page.toString(),
            perPage.toString()
        )
    }

    fun reload() {
        items.clear()
        hasNextPage = false
        isLoadingMore = false
        page = 1
        // Clearing the adapter list removes the old rows before the spinner shows and page 1 is
        // fetched again.
        adapter.submitList(null)
        showState("loading")
        loadPage()
    }

    override fun onAction(content: OpenOrderResponse) {
        // Orders with a null orderId do nothing when tapped.
        content.orderId?.let {
            val contract = OpenOrderDetailNavigationContract(it)
            NavigationHelper.navigateWithModel(
                requireContext(),
                contract.getDestinationClass(true),
                contract.toJSON(),
                null
            )
        }
    }
}
