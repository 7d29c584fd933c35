/*
 * Shows a two-sided order book in which each row pairs the buy order and the sell order at the
 * same index, each with a bar whose position follows its weight. A caller hands both lists to
 * update. On a background coroutine, update builds the rows, keeps the first 25, lets
 * computeTotals write a weight into each side's order, and then submits the rows on the main
 * thread. The mutex keeps two updates from building and submitting at the same time. Binding reads
 * the stored weights to set each bar's horizontal bias, and the diff callback ignores weight
 * changes under 0.05, so small shifts do not redraw rows.
 */
package app.transaction.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.amount.AmountScaler
import app.util.CommonHelpers
import app.util.ViewFinder
import app.market7.MarketDetailBuyOrder
import app.market7.MarketDetailBuySellOrder
import app.market7.MarketDetailSellOrders
import database2.PrefsHelper
import app.theme.resolveAttributeData
import app.ui.bindings.BuySellOrderBookBinding
import id.co.alrozo.R as AppR
import id.co.alrozo.detail_pro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.internal.toImmutableList
import java.math.BigDecimal
import kotlin.math.absoluteValue

class BuySellOrderBookAdapter: ListAdapter<MarketDetailBuySellOrder, RecyclerView.ViewHolder>(
    OrderBookDiffCallback()) {
    companion object {
        /**
         * Moves the buy or sell bar by setting its horizontal bias inside its own
         * ConstraintLayout. The delayed transition starts before the new constraints are applied,
         * so the move animates. A bias of 0 puts the bar at the start of its constraints and 1 at
         * the end.
         */
        fun setPercentageBias(
            binding: BuySellOrderBookBinding,
            barPct: Float,
            forBuy: Boolean
        ) {
            if (forBuy) {
                TransitionManager.beginDelayedTransition(binding.clItemBuy, null)
                val cs = ConstraintSet()
                // Cloning copies the row's current constraints, so only the bar's bias differs
                // when they are applied back.
                cs.clone(binding.clItemBuy)
                cs.getConstraint(binding.vwPercentageBuy.id).layout.horizontalBias = barPct
                cs.applyTo(binding.clItemBuy)
            } else {
                TransitionManager.beginDelayedTransition(binding.clItemSell, null)
                val cs = ConstraintSet()
                cs.clone(binding.clItemSell)
                cs.getConstraint(binding.vwPercentageSell.id).layout.horizontalBias = barPct
                cs.applyTo(binding.clItemSell)
            }
        }
    }
    /**
     * Copies of the latest lists passed to update; they are lateinit, so reading either before the
     * first update throws.
     */
    lateinit var buyData : List<MarketDetailBuyOrder>
    lateinit var sellData : List<MarketDetailSellOrders>
    /**
     * computeTotals stores each side's total on its own instance before scaling that side's rows
     * with it, so buy weights and sell weights never share a total.
     */
    val buyFormatter: AmountScaler = AmountScaler(7)
    val sellFormatter: AmountScaler = AmountScaler(7)
    private val updateMutex = Mutex()
    fun update(listBuy: List<MarketDetailBuyOrder>, listSell:List<MarketDetailSellOrders> ){
        // toList takes a snapshot, so later changes to the caller's lists do not reach the rows
        // built on the background thread.
        buyData = listBuy.toList()
        sellData = listSell.toList()
        val buys = buyData
        val sells = sellData
        // A new scope on the IO dispatcher is made for each call, so the work is not tied to any
        // lifecycle; failures inside are caught below rather than crashing.
        CoroutineScope(Dispatchers.IO).launch {
            updateMutex.withLock {
            try {
                val data: MutableList<MarketDetailBuySellOrder> = mutableListOf()


                // The row count follows the longer list. A missing entry at an index leaves that
                // row's side null.
                for (i in 0 until maxOf(buys.size, sells.size)) {
                    val b = buys.getOrNull(i)
                    val s = sells.getOrNull(i)
                    data.add(MarketDetailBuySellOrder(b, s))
                }


                // Keeps at most 25 rows: with 40 buys and 10 sells, 40 rows are built and rows 25
                // to 39 are dropped.
                val topThirtyOrders = if (data.size > 25 ) data.take(25) else data

                // Totals are taken over the kept rows only, so weights are relative to what is
                // shown. This must run before submitList because it writes weight into the order
                // objects the rows hold.
                computeTotals(topThirtyOrders)


                withContext(Dispatchers.Main) {
                    // submitList must run on the main thread; the immutable copy is what the
                    // differ compares against on the next update.
                    submitList(topThirtyOrders.toImmutableList())
                }
            } catch (e: Exception){
                // Any failure, such as an unparseable sum in the weight loops, only prints the
                // trace, and the previously submitted rows stay on screen.
                e.printStackTrace()
            }
            }
        }
    }

    /** [update] under the name the market detail's order book tab calls it by. */
    fun updateData(listBuy: List<MarketDetailBuyOrder>, listSell: List<MarketDetailSellOrders>) = update(listBuy, listSell)

    /**
     * Sums each side's values across the rows and stores the totals on the two formatters, then
     * gives each row's buy and sell order a weight scaled from its own value. Rows whose value is
     * "-" are skipped. A row with no buy side still passes the filter, because a null value is not
     * equal to "-". It adds zero to the total, and its weight assignment does nothing.
     */
    fun computeTotals(orders: List<MarketDetailBuySellOrder>) {
        val buyOrders = orders.filter { order -> !order.buy?.sumIdr.equals("-", false) }
        var buyTotal: BigDecimal = BigDecimal.ZERO
        for (s in buyOrders) {
            // A value that does not parse, or a missing side, counts as zero here instead of
            // failing the total.
            val sum = try { BigDecimal(s.buy?.sumIdr) } catch (e: Exception) { BigDecimal("0") }
            buyTotal = buyTotal.add(sum)
        }
        buyFormatter.total = buyTotal

        val sellOrders = orders.filter { order -> !order.sell?.sumCoin.equals("-", false) }
        var sellTotal: BigDecimal = BigDecimal.ZERO
        for (s in sellOrders) {
            val sum = try { BigDecimal(s.sell?.sumCoin) } catch (e: Exception) { BigDecimal("0") }
            sellTotal = sellTotal.add(sum)
        }
        sellFormatter.total = sellTotal

        val buyAmounts = orders.filter { order -> !order.buy?.sumIdr.equals("-", false) }
        for(order in buyAmounts) {
            // Unlike the totals loop, parsing here is not guarded, so a value that is neither "-"
            // nor a number throws out of computeTotals.
            val scaledAmount = buyFormatter.scale(BigDecimal(order.buy?.sumIdr ?: "0.0"))
            // Scaled values above 0.9999999999 are clamped to 0.9999999f: 1.2 becomes 0.9999999f,
            // while 0.4 stays 0.4f.
            order.buy?.weight = if (scaledAmount > BigDecimal("0.9999999999")) 0.9999999f else scaledAmount.toFloat()
        }


        val sellAmounts = orders.filter { order -> !order.sell?.sumCoin.equals("-", false) }
        for(order in sellAmounts) {
            val scaledAmount = sellFormatter.scale(BigDecimal(order.sell?.sumCoin ?: "0.0"))
            // Same clamp as the buy side, applied to the sell side's scaled value.
            order.sell?.weight =
                if (scaledAmount > BigDecimal("0.9999999999")) 0.9999999f else scaledAmount.toFloat()
        }
    }

    // Reads the cached flag, falling back to the stored preference on first use
    private fun isSecondaryQtyActive(context: Context): Boolean {
        // The first read is cached in CommonHelpers.secondaryQtyCache, which the sort sheet's switch
        // sets. Later changes to the stored preference are not seen while the cache holds a value.
        val cached = CommonHelpers.secondaryQtyCache
        if (cached != null) {
            return cached
        }
        val value = PrefsHelper.Reader().readString(context, "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE", "cache_data")
        // parseBoolean yields true only for "true" in any letter case, so a missing or different
        // stored value caches false.
        CommonHelpers.secondaryQtyCache = java.lang.Boolean.parseBoolean(value)
        return java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Inner, so it keeps a reference to the adapter; it only carries the binding built in
     * onCreateViewHolder.
     */
    inner class BuySellViewHolder(val binding: BuySellOrderBookBinding):RecyclerView.ViewHolder(binding.root)

    /**
     * Builds the binding by hand. Each required child is looked up in turn, and missingId is set
     * before each lookup, so when one is absent the exception names the first missing view. The
     * root is cast to LinearLayout, so a layout with another root type throws ClassCastException
     * instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //creating a view
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_market_detail_orderbook_buy_sell_pro, parent, false)
        var missingId = R.id.clItemBuy
        val clItemBuy = ViewFinder.findChildViewById(R.id.clItemBuy, view) as ConstraintLayout?
        if (clItemBuy != null) {
            missingId = R.id.clItemSell
            val clItemSell = ViewFinder.findChildViewById(R.id.clItemSell, view) as ConstraintLayout?
            if (clItemSell != null) {
                missingId = R.id.tvAmountBuy
                val tvAmountBuy = ViewFinder.findChildViewById(R.id.tvAmountBuy, view) as TextView?
                if (tvAmountBuy != null) {
                    missingId = R.id.tvAmountSell
                    val tvAmountSell = ViewFinder.findChildViewById(R.id.tvAmountSell, view) as TextView?
                    if (tvAmountSell != null) {
                        missingId = R.id.tvPriceBuy
                        val tvPriceBuy = ViewFinder.findChildViewById(R.id.tvPriceBuy, view) as TextView?
                        if (tvPriceBuy != null) {
                            missingId = R.id.tvPriceSell
                            val tvPriceSell = ViewFinder.findChildViewById(R.id.tvPriceSell, view) as TextView?
                            if (tvPriceSell != null) {
                                missingId = R.id.vwPercentageBuy
                                val vwPercentageBuy = ViewFinder.findChildViewById<android.view.View>(R.id.vwPercentageBuy, view)
                                if (vwPercentageBuy != null) {
                                    missingId = R.id.vwPercentageSell
                                    val vwPercentageSell = ViewFinder.findChildViewById<android.view.View>(R.id.vwPercentageSell, view)
                                    if (vwPercentageSell != null) {
                                        val binding = BuySellOrderBookBinding(
                                            view as LinearLayout,
                                            clItemBuy,
                                            clItemSell,
                                            tvAmountBuy,
                                            tvAmountSell,
                                            tvPriceBuy,
                                            tvPriceSell,
                                            vwPercentageBuy,
                                            vwPercentageSell
                                        )
                                        return BuySellViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached only when a lookup returned null; getResourceName turns the id into its full
         * resource name for the message.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class OrderBookDiffCallback : DiffUtil.ItemCallback<MarketDetailBuySellOrder>() {
        override fun areContentsTheSame(
            oldItem: MarketDetailBuySellOrder,
            newItem: MarketDetailBuySellOrder
        ): Boolean {
            // Weights count as equal within 0.05, so 0.30 against 0.33 is unchanged while 0.30
            // against 0.36 is a change. A missing side counts as weight 0.
            val areApproxBuyWeightSame = ((oldItem.buy?.weight ?: 0f) - (newItem.buy?.weight ?: 0f)).absoluteValue < 0.05
            val areApproxSellWeightSame = ((oldItem.sell?.weight ?: 0f) - (newItem.sell?.weight ?: 0f)).absoluteValue < 0.05

            // Prices and sums must match exactly on both sides; a change in either side's price,
            // sum or weight redraws the whole row.
            return (oldItem.buy?.price == newItem.buy?.price
                    && oldItem.buy?.sumIdr == newItem.buy?.sumIdr
                    && areApproxBuyWeightSame)
                    && (oldItem.sell?.price == newItem.sell?.price
                        && oldItem.sell?.sumCoin == newItem.sell?.sumCoin
                        && areApproxSellWeightSame)

        }

        override fun areItemsTheSame(
            oldItem: MarketDetailBuySellOrder,
            newItem: MarketDetailBuySellOrder
        ): Boolean {
            // A row matches if either side is equal, so two rows whose buy sides are both null
            // count as the same item even when their sell sides differ. The content check then
            // decides whether to rebind.
            return oldItem.buy == newItem.buy  || oldItem.sell == newItem.sell
        }

    }

    /**
     * Fills both halves of a row from the paired orders at this position; each half is filled or
     * blanked on its own.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull leaves both sides null for a position outside currentList, which blanks the
        // whole row.
        val buyItem = currentList.getOrNull(position)?.buy
        val sellItem = currentList.getOrNull(position)?.sell

        with(holder as BuySellViewHolder) {
            // Default Color Theme
            binding.tvPriceSell.setTextColor(binding.root.context.resolveAttributeData(AppR.attr.design_system_red))
            // Colours are reset on every bind, so a recycled row starts from the default theme
            // colours.
            binding.vwPercentageSell.setBackgroundColor(binding.root.context.resolveAttributeData(AppR.attr.bg_chip_red))
            binding.tvPriceBuy.setTextColor(binding.root.context.resolveAttributeData(AppR.attr.design_system_green))
            binding.vwPercentageBuy.setBackgroundColor(binding.root.context.resolveAttributeData(AppR.attr.bg_chip_green))

            /** If slice data successfully, verified buyItem isn't null, then it displays the data on the buy side
             * sellItem isn't null, then it displays the data on the sell side */
            if (buyItem != null) {
                // The secondary quantity flag picks formattedPrice over formattedExtra for the
                // amount column; the sell side picks priceText over remark the same way.
                if(isSecondaryQtyActive(binding.root.context)){
                    binding.tvAmountBuy.text = buyItem.formattedPrice
                }else{
                    binding.tvAmountBuy.text = buyItem.formattedExtra
                }
                binding.tvPriceBuy.text = buyItem.formattedSum
                binding.vwPercentageBuy.visibility = android.view.View.VISIBLE
                // Uses the weight computeTotals wrote into this order before the list was
                // submitted.
                setPercentageBias(binding, buyItem.weight, true)
            } else {
                binding.tvAmountBuy.text = ""
                binding.tvPriceBuy.text = ""
                // INVISIBLE rather than GONE, so the empty side keeps its space and the other side
                // stays in place.
                binding.vwPercentageBuy.visibility = android.view.View.INVISIBLE
            }
            if (sellItem != null) {
                if(isSecondaryQtyActive(binding.root.context)){
                    binding.tvAmountSell.text = sellItem.priceText
                }else{
                    binding.tvAmountSell.text = sellItem.remark
                }

                binding.tvPriceSell.text = sellItem.volumeText
                binding.vwPercentageSell.visibility = android.view.View.VISIBLE
                setPercentageBias(binding, sellItem.weight, false)
            } else {
                binding.tvAmountSell.text = ""
                binding.tvPriceSell.text = ""
                binding.vwPercentageSell.visibility = android.view.View.INVISIBLE
            }
        }
    }

}
