/*
 * Hosts a market list inside a simulated buy or sell flow, with a warning box whose texts depend
 * on the activity-scoped side. onViewCreated places a MarketListFragmentComponent in the
 * container, wires the back arrow and pull-to-refresh, and starts observing the list view model.
 * onStart then registers this fragment as the component's item listener, so a tapped row reaches
 * onItemClick. onItemClick stores the symbol in FragmentViewModels and advances the shared
 * DemoViewModel. Each list result stops the refresh spinner, except Empty, which shows progress
 * instead.
 */
package id.co.alrozo.usstock.kyc.ui.demo.market

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.api4.ApiResult
import app.main2.BaseFragment
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import databinding.MarketListDemoBinding
import app.demo.DemoRouteListener
import app.demo.DemoViewModel
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import id.co.alrozo.usstock_kyc.R
import app.listeners.VisibilityListener
import app.market.list2.MarketListViewModel
import app.market.list2.MarketListViewModelFactory
import stock.market.model.MarketStockResponse
import app.search.SearchNavigator
import app.text.FragmentViewModels
import market.socket.MarketSocketManager
import app.stockdetail.StockClickListener
import util.ViewLookup
import util.runIfAttached

class MarketListDemoFragment :
    BaseFragment<MarketListDemoBinding>(),
    VisibilityListener,
    MarketListFragmentComponent.ItemListener {

    companion object {
        const val DEFAULT_POSITION: Int = 0
        const val STABILITY: Int = 0
    }

    /**
     * Scoped to the activity, so side and increment() are shared with the other fragments of that
     * activity.
     */
    private val fragmentViewModel: DemoViewModel by activityViewModels()
    private val marketListViewModel: MarketListViewModel by viewModels {
        MarketListViewModelFactory()
    }

    override fun onShow() {
        MarketSocketManager.unsubscribeAll(requireContext())
    }
    override fun onHide() {}

    /**
     * A row with a null symbol is ignored. Otherwise the symbol is stored before increment() is
     * called, so whatever reacts to the increment can read it.
     */
    override fun onItemClick(data: MarketStockResponse) {
        data.symbol?.let {
            FragmentViewModels.selectedSymbol = it
            fragmentViewModel.increment()
        }
    }

    override fun onResume() {
        super.onResume()

        var title = mContext.resources.getString(R.string.simulation_header_buy)
        var desc = mContext.resources.getString(R.string.simulation_desc_market_list_buy)

        // Any side other than "sell", including null, keeps the buy texts.
        if (fragmentViewModel.side.value == "sell") {
            title = mContext.resources.getString(R.string.simulation_header_sell)
            desc = mContext.resources.getString(R.string.simulation_desc_market_list_sell)
        }

        val headerData = BoxHeaderData(
            textHeader = title
        )
        val bodyData = BoxBodyData(
            textBody = desc
        )
        binding.cbWarning.setData(CustomBoxData(headerData, bodyData, BoxFooterData()))
        // Visible only for "buy", so a null or "sell" side hides the arrow even though a null side
        // shows the buy texts.
        binding.ivArrowBack.isVisible = fragmentViewModel.side.value == "buy"
    }

    override fun onStart() {
        super.onStart()
        (childFragmentManager.findFragmentById(R.id.fcMarketList) as MarketListFragmentComponent?)?.setListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchNavigator.refresh(mContext)

        // Runs on every view creation, and onShow makes the same call, so both paths start from
        // the same socket state.
        MarketSocketManager.unsubscribeAll(requireContext())

        val marketListFragmentComponent = MarketListFragmentComponent()
        // replace() drops any component already in the container, so a recreated view gets a fresh
        // component. commit() is asynchronous, so the component is not attached yet when this line
        // returns.
        childFragmentManager.beginTransaction().replace(R.id.fcMarketList, marketListFragmentComponent, null).commit()
        binding.ivArrowBack.setOnClickListener(StockClickListener(this, 1))
        binding.swipeRefresh.setOnRefreshListener(DemoRouteListener(this, 2))
        observeMarketList()
    }

    // Binds the layout, failing on the first required view that is missing
    override fun createBinding(): MarketListDemoBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_list_demo, null, false)
        // Before each lookup, missingId is set to the view being checked. For example, if the
        // toolbar exists but cbWarning does not, the loop stops with missingId equal to cbWarning,
        // and that resource name is reported.
        var missingId = R.id.appToolbar
        if (ViewLookup.findChildViewById(R.id.appToolbar, view) as Toolbar? != null) {
            missingId = R.id.cbWarning
            val cbWarning = ViewLookup.findChildViewById(R.id.cbWarning, view) as CustomBox?
            if (cbWarning != null) {
                missingId = R.id.fcMarketList
                if (ViewLookup.findChildViewById(R.id.fcMarketList, view) as FragmentContainerView? != null) {
                    missingId = R.id.ivArrowBack
                    val ivArrowBack = ViewLookup.findChildViewById(R.id.ivArrowBack, view) as ImageView?
                    if (ivArrowBack != null) {
                        missingId = R.id.nsScrolView
                        if (ViewLookup.findChildViewById(R.id.nsScrolView, view) as NestedScrollView? != null) {
                            missingId = R.id.swipeRefresh
                            val swipeRefresh =
                                ViewLookup.findChildViewById(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
                            if (swipeRefresh != null) {
                                missingId = R.id.tvTitleMarket
                                if (ViewLookup.findChildViewById(R.id.tvTitleMarket, view) as TextView? != null) {
                                    // The toolbar, container, scroll view and title are only
                                    // checked for presence. Only the root and the three views used
                                    // here are passed to the binding.
                                    return MarketListDemoBinding(
                                        view as ConstraintLayout,
                                        cbWarning,
                                        ivArrowBack,
                                        swipeRefresh
                                    )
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

    override fun onRetry() {
        SearchNavigator.refresh(mContext)
    }

    fun observeMarketList() {
        // The observer is tied to viewLifecycleOwner, so it stops delivering results when the view
        // is destroyed.
        marketListViewModel.getMarketList().observe(
            viewLifecycleOwner,
            {
                runIfAttached {
                    when (it) {
                        is ApiResult.Empty -> {
                            // Empty only turns progress on and leaves the refresh spinner as it
                            // is.
                            setProgressVisible(true)
                        }
                        is ApiResult.Success -> {
                            binding.swipeRefresh.isRefreshing = false
                            refreshActivity()
                        }
                        is ApiResult.Failure -> {
                            binding.swipeRefresh.isRefreshing = false
                            refreshActivity()
                            (childFragmentManager.findFragmentById(R.id.fcMarketList) as MarketListFragmentComponent?)?.showError()
                        }
                        else -> {
                            binding.swipeRefresh.isRefreshing = false
                            refreshActivity()
                        }
                    }
                }
            }
        )
    }
}
