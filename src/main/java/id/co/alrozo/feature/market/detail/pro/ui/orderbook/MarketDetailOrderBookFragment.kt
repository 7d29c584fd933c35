/*
 * Shows a market's buy and sell order book in a RecyclerView whose adapter lives as long as the
 * fragment. Each new view starts with 20 placeholder rows per side, then observers on the shared
 * view model feed the list and detail states to OrderBookPairUpdater and OrderBookResponseHandler.
 * The column headers are built from the view model's exchangeName, its lastPrice and a cached
 * preference. Between attach and detach the fragment listens on EventBus, and an
 * OrderBookRefreshEvent clears the adapter totals and redraws the headers. The companion's
 * updateOrderBook stores the exchange name, redraws the headers and starts an API update once the
 * fragment is started.
 */
package id.co.alrozo.feature.market.detail.pro.ui.orderbook

import app.transaction.ui.BuySellOrderBookAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main2.BaseFragment
import bindings.OrderBookBinding
import market.detail.callbacks.MarketDetailClickListener
import market.detail.callbacks.MarketDetailTradeClickListener
import app.market5.CoinLookup
import events.OrderBookRefreshEvent
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import app.marketdetail.orderbook.OrderBookPairUpdater
import app.marketdetail.orderbook.OrderBookResponseHandler
import app.marketdetail.orderbook.updateOrderBookFromApi
import app.market7.MarketDetailBuyOrder
import app.market7.MarketDetailSellOrders
import app.market7.TemporaryBuySellOrder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.market4.MarketCache
import database2.PrefsHelper
import app.util.CommonHelpers

class MarketDetailOrderBookFragment : BaseFragment<ViewBinding>() {

    /**
     * Public so that the companion function and helper classes can read and set values such as
     * exchangeName.
     */
    val viewModel: MarketDetailActivityViewModel by activityViewModels()
    /** Kept across views; attachAdapter puts it on each new rvOrderbook. */
    val adapter: BuySellOrderBookAdapter by lazy { BuySellOrderBookAdapter() }
    /**
     * Placeholder rows rebuilt in onViewCreated; asks is passed as the first argument of
     * adapter.updateData and bids as the second.
     */
    var asks = ArrayList<MarketDetailBuyOrder>()
    var bids = ArrayList<MarketDetailSellOrders>()
    /**
     * Set by loadSettings: false when MarketCache has no market for the base currency, otherwise
     * that market's idrSubpricingEnable.
     */
    var isEnabled = false
    /**
     * Coin precision of the base currency, refreshed by loadSettings on each view creation.
     */
    var precision = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // EventBus throws when an object that is already registered registers again, so the check
        // is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach, so events stop once the fragment leaves its
        // activity.
        EventBus.getDefault().unregister(this)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OrderBookRefreshEvent) {
        // An event can arrive after onDestroyView but before onDetach; returning here keeps
        // updateHeaders from dereferencing a null binding.
        if (_binding == null) return
        adapter.computeTotals(ArrayList())
        adapter.notifyDataSetChanged()
        updateHeaders()
    }

    fun updateHeaders() {
        hostContext
        val binding = this.binding!! as OrderBookBinding
        // Price header is the localized label plus the uppercased exchange name in parentheses,
        // e.g. exchangeName "idr" gives "<label>(IDR)"; exchangeName must already be set.
        binding.tabPriceBid.text =
            hostContext.resources.getString(R.string.history_harga) + "(" + viewModel.exchangeName!!
                .uppercase() + ")"
        binding.tabPriceAsk.text =
            hostContext.resources.getString(R.string.history_harga) + "(" + viewModel.exchangeName!!
                .uppercase() + ")"
        val context = hostContext
        // The setting is cached after it is first read from the preferences
        val secondaryQtyActive: Boolean
        val cached = CommonHelpers.secondaryQtyActive
        if (cached != null) {
            secondaryQtyActive = cached
        } else {
            // parseBoolean gives true only for "true" in any letter case; a missing or other value
            // gives false, and that false is cached as well.
            val stored = PrefsHelper.getString(context, "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE", "cache_data")
            CommonHelpers.secondaryQtyActive = java.lang.Boolean.parseBoolean(stored)
            secondaryQtyActive = java.lang.Boolean.parseBoolean(stored)
        }
        // When true, the amount headers show the uppercased exchange name after a space; otherwise
        // they show the view model's lastPrice, e.g. " (12500)".
        if (secondaryQtyActive) {
            binding.tabAmountBid.text =
                hostContext.resources.getString(R.string.history_jumlah) + " (" + viewModel.exchangeName!!.uppercase() + ")"
            binding.tabAmountAsk.text =
                hostContext.resources.getString(R.string.history_jumlah) + " (" + viewModel.exchangeName!!.uppercase() + ")"
        } else {
            binding.tabAmountBid.text =
                hostContext.resources.getString(R.string.history_jumlah) + " (" + viewModel.lastPrice + ")"
            binding.tabAmountAsk.text =
                hostContext.resources.getString(R.string.history_jumlah) + " (" + viewModel.lastPrice + ")"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!! as OrderBookBinding

        // Cleared first so each recreated view starts with exactly 20 rows per side rather than
        // adding to old ones.
        asks.clear()
        bids.clear()
        (0 until 20).forEach {
            asks.add(MarketDetailBuyOrder().apply {
                price = "-"
                sumIdr = "-"
                formattedPrice = "-"
                formattedExtra = "-"
                formattedSum = "-"
                fillRatio = 0.0F
            })
            bids.add(MarketDetailSellOrders().apply {
                price = "-"
                sumCoin = "-"
                priceText = "-"
                remark = "-"
                volumeText = "-"
                fillRatio = 0.0F
            })
        }
        adapter.updateData(asks, bids)
        attachAdapter(binding.rvOrderbook)

        (binding.rvOrderbook.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Reads precision and isEnabled for the current base currency before the observers below
        // can deliver data.
        loadSettings()

        val context = this
        // Both amount headers are clickable; each listener gets the fragment and the value 2.
        binding.tabAmountBid.setOnClickListener(MarketDetailClickListener(context, 2))
        binding.tabAmountAsk.setOnClickListener(MarketDetailTradeClickListener(context, 2))

        // viewLifecycleOwner removes these observers when the view is destroyed, so recreating the
        // view does not stack duplicate observers; each registration receives the current value
        // right away.
        viewModel.marketListsLiveData.observe(viewLifecycleOwner, Observer(OrderBookPairUpdater(this)))
        // The handler is typed for a nullable payload; the states are the same objects, only the
        // type argument differs, so it is handed each state as is.
        @Suppress("UNCHECKED_CAST")
        val responseHandler = OrderBookResponseHandler(this) as (Any?) -> Unit
        viewModel.detailStateLiveData.observe(viewLifecycleOwner) { state -> responseHandler(state) }
    }

    /**
     * Detaching the adapter before super unregisters the RecyclerView from the adapter, which
     * outlives the view, so the old view is not kept alive or notified.
     */
    override fun onDestroyView() {
        (binding as? OrderBookBinding)?.rvOrderbook?.adapter = null
        super.onDestroyView()
    }

    /**
     * Reattaches the shared adapter each time a new view is created.
     */
    private fun attachAdapter(rv: RecyclerView) {
        rv.adapter = adapter
        // Disable item animations
        rv.itemAnimator = null
        // The list's size does not depend on its contents, so adapter updates do not trigger a
        // layout of the RecyclerView itself.
        rv.setHasFixedSize(true)
        // Keeps up to 500 off-screen row views ready for reuse, so frequent order book updates
        // re-bind fewer of them.
        rv.setItemViewCacheSize(500)
    }

    fun loadSettings() {
        val basePair = viewModel.baseCurrency
        // Both settings come from the view model's baseCurrency, so they reflect the pair selected
        // when the view was created.
        precision = CoinLookup.getCoinPrecision(basePair)
        isEnabled = MarketCache.findMarketByPairId(viewModel.baseCurrency)?.idrSubpricingEnable ?: false
    }

    /**
     * Ten views are required; clBuyHeader, glCenter, llSellHeader, tvAsk and tvBid are only
     * checked for presence, and rvOrderbook and the four header tabs go into the binding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_detail_orderbook_pro, null, false)
        // Every view of the layout must be present; the first missing one is reported
        var missingId = R.id.clBuyHeader
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clBuyHeader) != null) {
            missingId = R.id.glCenter
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.glCenter) != null) {
                missingId = R.id.llSellHeader
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llSellHeader) != null) {
                    missingId = R.id.rvOrderbook
                    val rvOrderbook = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvOrderbook)
                    if (rvOrderbook != null) {
                        missingId = R.id.tabAmountAsk
                        val tabAmountAsk = ViewBindings.findChildViewById<TextView>(view, R.id.tabAmountAsk)
                        if (tabAmountAsk != null) {
                            missingId = R.id.tabAmountBid
                            val tabAmountBid = ViewBindings.findChildViewById<TextView>(view, R.id.tabAmountBid)
                            if (tabAmountBid != null) {
                                missingId = R.id.tabPriceAsk
                                val tabPriceAsk = ViewBindings.findChildViewById<TextView>(view, R.id.tabPriceAsk)
                                if (tabPriceAsk != null) {
                                    missingId = R.id.tabPriceBid
                                    val tabPriceBid = ViewBindings.findChildViewById<TextView>(view, R.id.tabPriceBid)
                                    if (tabPriceBid != null) {
                                        missingId = R.id.tvAsk
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAsk) != null) {
                                            missingId = R.id.tvBid
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvBid) != null) {
                                                return OrderBookBinding(
                                                    view as ConstraintLayout,
                                                    rvOrderbook,
                                                    tabAmountAsk,
                                                    tabAmountBid,
                                                    tabPriceAsk,
                                                    tabPriceBid
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first required view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE4: Int = 0

        /**
         * Entry point for new order book data; updateHeaders reads the binding, so the fragment's
         * view must exist when this is called.
         */
        fun updateOrderBook(
            fragment: MarketDetailOrderBookFragment,
            asks: List<MarketDetailSellOrders>,
            bids: List<MarketDetailBuyOrder>,
            exchangeName: String
        ) {
            // Both lists are copied, so later changes to the caller's lists do not reach the
            // update; apply sets buyOrders to the bids and sellOrders to the asks explicitly.
            val m = TemporaryBuySellOrder(asks.toMutableList(), bids.toMutableList()).apply {
                buyOrders = bids.toMutableList()
                sellOrders = asks.toMutableList()
            }
            // Set before updateHeaders because the headers read exchangeName and require it to be
            // non-null.
            fragment.viewModel.exchangeName = exchangeName
            fragment.updateHeaders()
            // launchWhenStarted suspends the update until the fragment is at least started and
            // cancels it when the fragment is destroyed.
            fragment.lifecycleScope.launchWhenStarted { updateOrderBookFromApi(m, fragment) }
        }
    }

}
