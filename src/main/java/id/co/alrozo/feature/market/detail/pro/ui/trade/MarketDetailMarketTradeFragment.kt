/*
 * Shows a market pair's recent trades in a list, using a view model shared with the host activity.
 * createBinding inflates the layout and checks each required child view before building the
 * binding. onViewCreated fills the list with twenty placeholder rows, attaches the adapter, scroll
 * helpers and click listener, loads precision settings, and then observes the view model's detail
 * state and ticker lists through handler objects. formatTradeItem writes display strings into each
 * trade record from its raw time, price and coin fields, reading pricePrecision and
 * isSecondaryCurrency. While attached, the fragment is registered on the default EventBus, and
 * each event redraws the rows and the quantity label.
 */
package id.co.alrozo.feature.market.detail.pro.ui.trade

import dates.DateFormatter
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import events.EventMessage
import app.main2.BaseFragment
import app.market4.MarketCache
import app.market5.CoinLookup
import markettrade.NewTradeHandler
import markettrade.ScrollToTopObserver
import markettrade.TradeScrollListener
import markettrade.TradeStateHandler
import app.transaction.ui.QuantityAdapter
import app.ui.bindings.RecyclerTwoTextBinding
import app.util.CommonHelpers
import app.util.ViewFinder
import app.market7.LastTrade as TradeHistoryResponse
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import market.detail.callbacks.MarketDetailActionClickListener
import org.greenrobot.eventbus.ThreadMode
import database2.PrefsHelper
import app.util.SharedHelpers
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

class MarketDetailMarketTradeFragment :
    BaseFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Scoped to the host activity, so this fragment gets the instance held by the activity,
     * including its baseCurrency and LiveData.
     */
    val viewModel by viewModels<MarketDetailActivityViewModel>(
        { requireActivity() },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Set by updateQtyLabel; it picks which currency unit the quantity column title shows.
     */
    var isSecondaryQtyActive = false
    var pricePrecision = 0
    /**
     * Follows the pair's idrSubpricingEnable flag and is false when the pair is not in
     * MarketCache; formatTradeItem uses it to choose number formats.
     */
    var isSecondaryCurrency = false
    var adapter: QuantityAdapter? = null


    /**
     * The list handed to the adapter. onViewCreated fills it with placeholders only when it is
     * empty.
     */
    var tradeItems = ArrayList<TradeHistoryResponse>()

    //value for currency
    var primaryUnit = ""
    var secondaryUnit = ""


    var placeholderItems = ArrayList<Any>()

    fun loadPrecisionSettings() {
        pricePrecision = CoinLookup.getCoinPrecision(viewModel.baseCurrency)
        val canFetch = MarketCache.canFetch
        val market = MarketCache.findMarketByPairId(viewModel.baseCurrency)
        // A missing market counts as no sub-pricing.
        isSecondaryCurrency = market?.idrSubpricingEnable ?: false

    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_detail_markettrade_pro, null, false)
        // id of the first required child view that could not be found
        var missingId = R.id.constraintLayout
        // missingId is updated before each lookup, so the exception names the first view that is
        // absent; for example, a layout without tvPrice fails with the tvPrice resource name.
        if (ViewFinder.findChildViewById(R.id.constraintLayout, view) as ConstraintLayout? != null) {
            missingId = R.id.rvMarketList
            val recyclerView = ViewFinder.findChildViewById(R.id.rvMarketList, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tvMarketTime
                if (ViewFinder.findChildViewById(R.id.tvMarketTime, view) as TextView? != null) {
                    missingId = R.id.tvPrice
                    val priceView = ViewFinder.findChildViewById(R.id.tvPrice, view) as TextView?
                    if (priceView != null) {
                        missingId = R.id.tvQTY
                        val qtyView = ViewFinder.findChildViewById(R.id.tvQTY, view) as TextView?
                        if (qtyView != null) {
                            // The root must be a ConstraintLayout. constraintLayout and
                            // tvMarketTime are only checked for presence and are not passed to the
                            // binding.
                            return RecyclerTwoTextBinding(view as ConstraintLayout, recyclerView, priceView, qtyView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setupRecyclerView() {
        // Needs the binding from createBinding, so it must not run before the view exists.
        binding!!.also { item ->
            item as RecyclerTwoTextBinding
            // Replaces any earlier adapter, so observers registered on the old adapter no longer
            // receive updates.
            adapter = QuantityAdapter().also {
                it.submitList(tradeItems)
            }

            //set adapter on recycler view
            item.recyclerView.adapter = adapter

            val animator = item.recyclerView.itemAnimator

            // Disable change animations on a SimpleItemAnimator
            if (animator is SimpleItemAnimator)
                // Rows changed in place are redrawn without the change cross-fade.
                animator.supportsChangeAnimations = false
        }
    }

    fun formatTradeItem(model: TradeHistoryResponse) {
        val baseCurrency = viewModel.baseCurrency

        model.run {
            // trade_time holds epoch seconds as text and is scaled to milliseconds; for example,
            // "12" becomes 12000 ms. A non-numeric value other than "-" makes toLong throw.
            val dateStr: String = trade_time ?: "-"
            formattedUsdt = when (dateStr) {
                "-" -> dateStr
                else -> {
                    val millis = dateStr.toLong() * 1000
                    val pattern = "dd-MMM-yy HH:mm"
                    DateFormatter.format(pattern, Date(millis))
                }
            }

            // A null price yields "Err", which skips all price formatting below. The placeholder
            // "-" is treated as zero.
            val str = if (price == null) "Err"
            else if (price == "-") "0"
            else if (price == null) null
            else SharedHelpers.normalizeAmount(price!!)

            // On "Err", formattedCoin, formattedRp and formattedPrice keep whatever values they
            // held before.
            if (str != "Err") {
                // Pairs ending in "_idr" without sub-pricing are parsed through SharedHelpers.parseAmount. All other
                // pairs take the price string as a plain decimal.
                val priceIDR: BigDecimal = when {
                    str == null -> BigDecimal.ZERO
                    baseCurrency.endsWith("_idr") && !isSecondaryCurrency ->
                        SharedHelpers.parseAmount(str)
                    else -> BigDecimal(str)
                }
                var totalRP: BigDecimal
                try {
                    // A null coin counts as zero. A non-numeric coin such as "-" throws inside
                    // BigDecimal and is caught, so the total becomes zero.
                    val c = coin ?: "0"
                    totalRP = priceIDR.multiply(BigDecimal(c))
                } catch (e: Exception) {
                    totalRP = BigDecimal.ZERO
                }

                // formattedCoin holds the total price times coin; for example, price 2 and coin 3
                // give 6. It is shown in Rupiah format when sub-pricing is on.
                formattedCoin = if (isSecondaryCurrency)
                    SharedHelpers.formatRupiah(totalRP.toString(), null)
                else SharedHelpers.formatPriceToScale(totalRP.toString(), baseCurrency, pricePrecision, isSecondaryCurrency)

                // formattedRp carries the coin amount itself, not the total.
                formattedRp = if (coin != null) SharedHelpers.formatCoinAmount(coin!!) else "-"

                formattedPrice = SharedHelpers.formatPriceToScale(priceIDR.toString(), baseCurrency, pricePrecision, isSecondaryCurrency)
            }
        }
    }

    fun updateQtyLabel() {
        //load from preference or cache
        val localContext = requireContext()

        // The in-memory cache is read first. Only on a miss is the preference string read; it
        // becomes true only for "true" in any letter case, and the result is then cached for later
        // calls.
        isSecondaryQtyActive = CommonHelpers.secondaryQtyCache
            ?: PrefsHelper.SharedPrefsCache().getString(
                localContext, "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE",
                "cache_data"
            ).toBoolean().also {
                CommonHelpers.secondaryQtyCache = it
            }


        val qtyText: String? = context?.resources?.getString(R.string.history_jumlah)

        // The primary unit is upper-cased, while the secondary unit is shown as stored.
        val subtitle: String = if (isSecondaryQtyActive)
            "$qtyText (${primaryUnit.uppercase(Locale.ROOT)})"
        else "$qtyText ($secondaryUnit)"

        val span = SpannableString(subtitle)

        //find position of (
        val posParentheses = subtitle.indexOf("(")

        // Shrinks the text from "(" to the end to 90 percent, so for "Qty (BTC)" only "(BTC)" is
        // smaller. Both branches put "(" in the subtitle, so the index is always found.
        span.setSpan(
            RelativeSizeSpan(0.9f),
            posParentheses,
            subtitle.length,
            0
        )

        (binding!! as RecyclerTwoTextBinding).subtitleText.text = span
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(EventBus.getDefault()){
            // EventBus rejects a second registration of the same subscriber, so the check keeps a
            // repeated attach from failing.
            if (!isRegistered(this@MarketDetailMarketTradeFragment)) register(this@MarketDetailMarketTradeFragment)
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this@MarketDetailMarketTradeFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // The event's content is not read; every event causes a full redraw and a label refresh.
        adapter?.notifyDataSetChanged()
        updateQtyLabel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.also { item ->

            item as RecyclerTwoTextBinding

            // Twenty rows of "-" are inserted at indexes 0 to 19. A list that survives view
            // recreation keeps its rows instead.
            if (tradeItems.isEmpty()) for (item in 0..19) {
                val templateData = TradeHistoryResponse().apply {
                    coin = "-"
                    id = "-"
                    price = "-"
                    rp = "-"
                    trade_time = "-"
                    type = "-"
                    formattedUsdt = "-"
                    formattedPrice = "-"
                    formattedCoin = "-"
                }
                tradeItems.add(item, templateData)
            }

            //set adapter to fill default data
            adapter = QuantityAdapter().also {
                it.submitList(tradeItems)
            }

            //set adapter on recycler view
            item.recyclerView.adapter = adapter
            // The recycler's size does not depend on adapter contents.
            item.recyclerView.setHasFixedSize(true)

            val layoutManager = item.recyclerView.layoutManager as LinearLayoutManager?

            //scrolling handler
            if (layoutManager != null) adapter?.registerAdapterDataObserver(
                ScrollToTopObserver(layoutManager = layoutManager))

            //text title for price
            val resources = context?.resources
            val text = resources?.getString(R.string.price_basecurrency, viewModel.exchangeName.uppercase())
            item.titleText.text = text

            //load price and coin precision settings
            loadPrecisionSettings()


            //adding scrolling listener
            item.recyclerView.addOnScrollListener(TradeScrollListener(fragment = this@MarketDetailMarketTradeFragment))

            item.subtitleText.setOnClickListener(
                MarketDetailActionClickListener(this@MarketDetailMarketTradeFragment, 2))

            val handler = TradeStateHandler(this@MarketDetailMarketTradeFragment)
            // Observers are bound to the view lifecycle, so they stop when the view is destroyed,
            // even though the fragment may live on.
            viewModel.detailStateLiveData.observe(viewLifecycleOwner, handler::invoke)

            val tradeHandler = NewTradeHandler(this@MarketDetailMarketTradeFragment)
            viewModel.tickerListLiveData.observe(viewLifecycleOwner, tradeHandler::invoke)
        }

    }

}
