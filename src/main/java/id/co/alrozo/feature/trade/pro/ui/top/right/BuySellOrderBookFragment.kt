/*
 * Shows one market's order book as a buy list and a sell list around a last-price label, with
 * headers for price and amount. Data enters through bindOrderBook, which refreshes the precision
 * and separator settings and writes both headers. It then formats each side into the shared view
 * model's lists and hands copies of those lists to the two adapters. The view model is scoped to
 * the parent fragment, so its order lists and input fields are shared state. LiveData observers
 * and click listeners are attached in onViewCreated, a config event redraws only the amount
 * header, and responseCallback rearranges the layout for the chosen grid.
 */
package id.co.alrozo.feature.trade.pro.ui.top.right

import app.trade5.SingleOrderBookAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.main2.BaseFragment
import app.listeners.ResponseCallback
import app.market5.CoinLookup
import app.eventbus.ConfigChangedEvent as MessageEvent
import extensions.setSafeClickListener
import app.trade.click.OrderListFormatter
import app.api4.GeneralModel2
import id.co.alrozo.trade_pro.R
import id.co.alrozo.trade_pro.databinding.FragmentTradeRightViewBinding
import java.util.Locale
import app.market4.MarketCache
import app.market.model.DataOpenOrderModel
import app.market.model.OrderBookModel
import app.market.model.TradeResponse
import orderbook2.CurrencyClickListener
import orderbook2.OrderBookDataObserver
import orderbook2.OrderBookOpenClickListener
import orderbook2.OrderBookStateObserver
import orderbook2.PriceTextObserver
import orderbook2.SortOptionsClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.util.ThemeAttrs
import trade.listeners.TradeProViewModel
import id.co.alrozo.R as AlrozoR

class BuySellOrderBookFragment : BaseFragment<FragmentTradeRightViewBinding>() {

    /**
     * Taken from the parent fragment's store, so the parent and its other children see the same
     * instance; requireParentFragment throws if this fragment is not nested in another fragment.
     */
    val viewModel: TradeProViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Set by refreshFormatSettings and read by setPriceText and the order formatting; it stays 0
     * until the first refresh.
     */
    var precision = 0
    var useSeparator = false

    // The sell list's layout manager, its adapter and the buy list's belong to the current view's
    // lists, so a view made anew (as on return from the back stack) is set up on first use too.
    val reverseLayoutManager: LinearLayoutManager get() = binding.rvSell.layoutManager as LinearLayoutManager? ?:
        LinearLayoutManager(requireContext()).apply { reverseLayout = true }

    /**
     * The first read on a fresh view makes a "Buy" adapter and attaches it, and later reads return
     * the attached one.
     */
    val buyAdapter: SingleOrderBookAdapter get() = binding.rvBuy.adapter as SingleOrderBookAdapter? ?: SingleOrderBookAdapter("Buy").also {
        binding.rvBuy.apply {
            adapter = it
            setHasFixedSize(true)
            itemAnimator = null
            setItemViewCacheSize(10)
        }
    }

    /**
     * The reversed layout manager is attached before the adapter, so the first sell row is drawn
     * at the bottom, against the centre guideline in the default grid.
     */
    val sellAdapter: SingleOrderBookAdapter get() = binding.rvSell.adapter as SingleOrderBookAdapter? ?: SingleOrderBookAdapter("Sell").also {
        binding.rvSell.apply {
            layoutManager = reverseLayoutManager
            adapter = it
            itemAnimator = null
            setItemViewCacheSize(10)
            setHasFixedSize(true)
        }
    }

    /**
     * A null lastSymbol is looked up as "", and a market that cannot be found leaves useSeparator
     * false.
     */
    fun refreshFormatSettings() {
        precision = CoinLookup.getCoinPrecision(viewModel.lastSymbol ?: "")
        val coin = MarketCache.findMarketByPairId(viewModel.lastSymbol ?: "")
        useSeparator = coin?.idrSubpricingEnable ?:  false
    }

    fun updateAmountHeader() {
        val isMarketType: Boolean = viewModel.usecase.isMarketType()
        // In market mode the header shows stopPriceInput, which bindOrderBook fills with the
        // upper-cased base currency; otherwise it shows totalInput, which holds the coin
        // description.
        val baseAsset: String = (if(viewModel.usecase.isMarketType()) viewModel.stopPriceInput else viewModel.totalInput).orEmpty()

        val attrs = requireHostContext().theme.obtainStyledAttributes(intArrayOf(AlrozoR.attr.tradeColorTitlePriceAmount))
        val tradeColorTitlePriceAmount: Int = attrs.getResourceId(0, -1)
        val context: Context = requireHostContext()
        // trimIndent drops the trailing blank line, so a label "Amount" with asset "BTC" becomes
        // "Amount (BTC)".
        val amountText: String = ( "" + context.resources.getString(R.string.amount_coin) + " (" + baseAsset + ")\n        " ).trimIndent()

        val spannable = SpannableString(amountText)
        // The span runs from the first "(" to the end, so in "Amount (BTC)" only "(BTC)" is drawn
        // at 90% size; a "(" inside the label itself would move the start earlier.
        spannable.setSpan(RelativeSizeSpan(0.9f), amountText.indexOf("("), amountText.length, 0)
        spannable.setSpan(tradeColorTitlePriceAmount, amountText.indexOf("("), amountText.length, 33)
        binding.textAmount.setText(spannable)

        sellAdapter.apply {
            // Rows are rebuilt only when the market mode actually changes, so repeated header
            // updates do not force a full redraw of both lists.
            if (showAlternateText != isMarketType) {
                showAlternateText = isMarketType
                refreshRows()
                notifyDataSetChanged()
            }
        }
        buyAdapter.apply {
            if (showAlternateText != isMarketType) {
                showAlternateText = isMarketType
                refreshRows()
                notifyDataSetChanged()
            }
        }
    }

    fun bindOrderBook(response: TradeResponse) {

        // Refreshed first so the price text and the order formatting below use the current
        // symbol's precision and separator setting.
        refreshFormatSettings()

        // When the response has no selected coin, the three inputs keep their previous values.
        response.selectedCoin?.let { coin ->
            viewModel.stopPriceInput = coin.baseCurrency?.uppercase(Locale.ROOT) ?: ""
            viewModel.pairSymbol = coin.baseCurrency ?: ""
            viewModel.totalInput = coin.coinDesc ?: ""
        }

        val attrs = requireHostContext().theme.obtainStyledAttributes(intArrayOf(AlrozoR.attr.tradeColorTitlePriceAmount))
        val tradeColorTitlePriceAmount: Int = attrs.getResourceId(0, -1)
        val context: Context = requireHostContext()

        val amountText: String = ( "" + context.resources.getString(R.string.price_idr) + " (" + response.selectedCoin?.baseCurrency?.uppercase(Locale.ROOT) + ")\n        " ).trimIndent()

        val spannable = SpannableString(amountText)
        spannable.setSpan(RelativeSizeSpan(0.9f), amountText.indexOf("("), amountText.length, 0)
        spannable.setSpan(tradeColorTitlePriceAmount, amountText.indexOf("("), amountText.length, 33)
        binding.textPrice.setText(spannable)
        updateAmountHeader()

        response.selectedCoin?.let { selected ->
            selected.lastPrice?.let { price ->
                if (!response.isAfterTradeBuySell) {
                    setPriceText(price)
                }
            }
        }

        // The label colour follows only the type of the first market trade; an empty trade list
        // leaves the colour unchanged.
        response.marketTrades.firstOrNull()?.let {
            it.type?.let { type ->
                setPriceColor(type.lowercase(Locale.ROOT))
            }
        }

        // Built as baseAsset, an underscore, then pairSymbol, e.g. "A" and "B" give "A_B", and
        // passed to the formatter for every row.
        val curencyPair =  viewModel.baseAsset + "_" + viewModel.pairSymbol

        // A side missing from the response keeps its previous rows, and those rows are submitted
        // again below.
        response.orderBook?.buy?.let { buys ->
            viewModel.buyOrders.clear()
            viewModel.buyOrders.addAll(OrderListFormatter.formatOrders(buys, curencyPair, precision, useSeparator).toList())
        }

        response.orderBook?.sell?.let { sells ->
            viewModel.sellOrders.clear()
            viewModel.sellOrders.addAll(OrderListFormatter.formatOrders(sells, curencyPair, precision, useSeparator).toList())
        }

        // toList hands each adapter a new list, so later clear and addAll calls on the view
        // model's lists do not change rows the adapter already holds.
        buyAdapter.submitItems(viewModel.buyOrders.toList())
        sellAdapter.submitItems(viewModel.sellOrders.toList())
    }

    fun setPriceColor(s: String) {
        // The caller lowercases the type, so "BUY" also gives green; every other value, including
        // an empty one, gives red.
        if(s=="buy") { binding.tvPrice.setTextColor(ThemeAttrs.resolveThemeAttr(binding.root.context, AlrozoR.attr.design_system_green)) }
        else { binding.tvPrice.setTextColor(ThemeAttrs.resolveThemeAttr(binding.root.context, AlrozoR.attr.design_system_red)) }
    }

    fun setPriceText(ticketPrice: String) {
        // A null lastSymbol is formatted as "", using the precision and separator cached by the
        // last refresh.
        binding.tvPrice.text = app.util.SharedHelpers.formatPriceToScale(ticketPrice, viewModel.lastSymbol ?: "", precision, useSeparator)
    }

    override fun createBinding() = FragmentTradeRightViewBinding.inflate(layoutInflater)

    /**
     * Calls dismiss on the dialog it is given and ignores a null one.
     */
    class DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface?) { di?.dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The guard keeps a view rebuilt on the same instance from registering twice; EventBus
        // throws when an object that is already registered is registered again.
        if(!EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().register(this) }

        refreshFormatSettings()

        binding.tvMore.setSafeClickListener (OrderBookOpenClickListener(this))
        binding.ivChangeGrid.setSafeClickListener (SortOptionsClickListener(this))
        binding.textAmount.setSafeClickListener(CurrencyClickListener(this))

        // Bound to the view's lifecycle, so these observers are removed with the view and added
        // again for each new view.
        viewModel.pairDetailLiveData.observe (viewLifecycleOwner, Observer(OrderBookStateObserver(this)))
        viewModel.tickerLiveData.observe (viewLifecycleOwner, Observer(OrderBookDataObserver(this)))
        viewModel.orderbookLiveData.observe (viewLifecycleOwner, Observer(PriceTextObserver(this)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so a view rebuilt later on the same
        // instance does not register again.
        if(EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().unregister(this) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // A config change refreshes only the amount header and the adapters' alternate-text mode;
        // the price header and rows keep their text.
        updateAmountHeader()
    }

    // Switches between showing both sides, only buys or only sells, and re-anchors the views to match
    val responseCallback = object : ResponseCallback {
        override fun onResponse(result: GeneralModel2) {
            // The icon is set before the key is checked, so an unknown key changes the icon and
            // leaves the layout as it is.
            binding.ivChangeGrid.setImageResource(result.localIcon)
            when (result.key) {
                "grid_default" -> {
                    binding.rvBuy.visibility = View.VISIBLE
                    binding.rvSell.visibility = View.VISIBLE
                    // Both sides share the height in the default grid, so each shows 5 rows, while
                    // a single-side grid shows 10.
                    buyAdapter.setMaxRows(5)
                    sellAdapter.setMaxRows(5)
                    // Undoes the top-down order that grid_sell sets, so the sell rows again grow
                    // upward toward the price.
                    reverseLayoutManager.reverseLayout = true

                    // Cloned from the current container, so only the connections named here change
                    // and every other constraint is kept.
                    with(ConstraintSet()) {
                        clone(binding.clContainer)
                        connect(binding.tvPrice.id, ConstraintSet.TOP, binding.glCenter.id, ConstraintSet.TOP)
                        connect(binding.rvSell.id, ConstraintSet.BOTTOM, binding.glCenter.id, ConstraintSet.TOP)
                        connect(binding.rvSell.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        applyTo(binding.clContainer)
                    }
                }
                "grid_buy" -> {
                    binding.rvBuy.visibility = View.VISIBLE
                    binding.rvSell.visibility = View.GONE
                    // The sell adapter's row limit and the layout manager's direction are left
                    // untouched here, so they keep whatever the last grid set.
                    buyAdapter.setMaxRows(10)

                    with(ConstraintSet()) {
                        clone(binding.clContainer)
                        connect(binding.tvPrice.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        applyTo(binding.clContainer)
                    }

                }
                "grid_sell" -> {
                    binding.rvBuy.visibility = View.GONE
                    binding.rvSell.visibility = View.VISIBLE
                    sellAdapter.setMaxRows(10)
                    // With only sells shown under the price, the rows run top-down starting from
                    // the label.
                    reverseLayoutManager.reverseLayout = false

                    with(ConstraintSet()) {
                        clone(binding.clContainer)
                        connect(binding.tvPrice.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(binding.tvPrice.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        connect(binding.tvPrice.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                        // Pins the sell list between the price label and the "more" link, in place
                        // of the centre guideline used by the default grid.
                        connect(binding.rvSell.id, ConstraintSet.BOTTOM, binding.tvMore.id, ConstraintSet.TOP)
                        connect(binding.rvSell.id, ConstraintSet.TOP, binding.tvPrice.id, ConstraintSet.BOTTOM)
                        applyTo(binding.clContainer)

                    }
                }
            }
        }
    }

    /**
     * A single instance that any dialog opened from this fragment can share.
     */
    val dismissListener = DismissListener()

    /** [responseCallback], the grid switch, as the sort sheet (orderbook2.SortOptionsClickListener) hands it on. */
    val gridChangeListener get() = responseCallback

    companion object {
        // Fills both sides of the book with "-" rows until real data arrives
        fun showPlaceholderRows(fragment: BuySellOrderBookFragment) {
            // Six rows per side; tag1 is left empty while the other text fields show "-".
            val placeholderCount = 6
            val buyRows = ArrayList<DataOpenOrderModel>()
            val sellRows = ArrayList<DataOpenOrderModel>()

            for (index in 0 until placeholderCount) {
                val buyRow = DataOpenOrderModel(null, null)
                buyRow.amount = "-"
                buyRow.price = "-"
                buyRow.tag1 = ""
                buyRow.tag2 = "-"
                buyRow.tag3 = "-"
                buyRow.ratio = 0.toFloat()
                buyRows.add(buyRow)

                val sellRow = DataOpenOrderModel(null, null)
                sellRow.amount = "-"
                sellRow.price = "-"
                sellRow.tag1 = ""
                sellRow.tag2 = "-"
                sellRow.tag3 = "-"
                sellRow.ratio = 0.toFloat()
                sellRows.add(sellRow)
            }
            // selectedCoin is not passed, so the response uses the constructor's default, and the
            // empty trade list leaves the price colour unchanged.
            val placeholderResponse = TradeResponse(
                marketTrades = ArrayList(),
                orderBook = OrderBookModel(
                    buy = buyRows,
                    sell = sellRows
                )
            )

            // Goes through bindOrderBook, so the view model's buy and sell lists are cleared and
            // filled with these rows, and the headers are written again as well.
            fragment.bindOrderBook(placeholderResponse)
        }
        const val NO_SELECTION = 0
    }


}
