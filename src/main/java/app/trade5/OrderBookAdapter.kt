/*
 * Feeds an order-book RecyclerView in which each row pairs the buy and sell entries at the same
 * depth index. update builds those rows on an IO coroutine and caps them at 100. Under a mutex,
 * updateTotals then sets per-side totals and a capped ratio on each entry. The list is then
 * submitted on the main thread, and a generation counter drops the work of any call that a later
 * call has overtaken. onBindViewHolder shows price and amount text and draws each ratio as an
 * animated width-percent bar through applyBarPercentage, while ItemDiffCallback decides which rows
 * DiffUtil rebinds.
 */
package app.trade5

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.amount.AmountScaler
import app.market.model.BuySellOrderBook
import app.market.model.OrderBookModel
import database2.PrefsHelper
import app.ui.util.getAttr
import app.util.CommonHelpers
import id.co.alrozo.R
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.ui.bindings.BuySellOrderBookBinding as ItemOrderBookBuySellBinding

class OrderBookAdapter : ListAdapter<BuySellOrderBook, OrderBookAdapter.BuySellViewHolder>(ItemDiffCallback()) {

    /**
     * Shared by every row of its side: updateTotals sets the side's total here and then calls
     * scale for each entry, so the total must be set before scale is used; update writes both only
     * under totalsMutex.
     */
    val buyTotals = AmountScaler(7)
    val sellTotals = AmountScaler(7)
    /**
     * Holds the last list handed to submitList; a fresh copy is submitted each time because
     * ListAdapter ignores a submitList call with the same list instance.
     */
    private val currentItems = mutableListOf<BuySellOrderBook>()
    private val totalsMutex = Mutex()
    /**
     * Bumped by each update call; a background job whose captured value no longer matches has been
     * overtaken and stops.
     */
    private val updateGeneration = AtomicInteger(0)

    inner class BuySellViewHolder(val binding: ItemOrderBookBuySellBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Animates one side's bar to the given width fraction: beginDelayedTransition must run before
     * applyTo so the constraint change is animated, and cloning the layout first keeps every other
     * constraint as it is. A percentage of 0f collapses the bar, and stored ratios reach at most
     * 0.9999999f.
     */
    fun applyBarPercentage(binding: ItemOrderBookBuySellBinding, percentage: Float, isBuy: Boolean) {
        if (isBuy) {
            TransitionManager.beginDelayedTransition(binding.clItemBuy, null)

            val constraintSet = ConstraintSet().apply {
                clone(binding.clItemBuy)
            }

            constraintSet.getConstraint(binding.vwPercentageBuy.id).layout.widthPercent = percentage
            constraintSet.applyTo(binding.clItemBuy)
        } else {
            TransitionManager.beginDelayedTransition(binding.clItemSell, null)

            val constraintSet = ConstraintSet().apply {
                clone(binding.clItemSell)
            }

            constraintSet.getConstraint(binding.vwPercentageSell.id).layout.widthPercent = percentage
            constraintSet.applyTo(binding.clItemSell)
        }
    }

    /**
     * Update model's market percentage ratio
     */
    fun updateTotals(bookOrderList: List<BuySellOrderBook>) {
        // Sums the buy amounts that are present and contain no '-', starting from ZERO so an empty
        // or fully skipped list gives a total of zero; the filter guarantees the !! below sees a
        // non-null amount. A non-numeric amount without '-' makes the BigDecimal constructor
        // throw.
        val totalBuyAmt =
            bookOrderList.filter { it.buy?.amount != null && !it.buy?.amount.orEmpty().contains("-") }
                .fold(BigDecimal.ZERO) { acc, value ->
                    acc.add(BigDecimal(value.buy?.amount!!))
                }
        buyTotals.setTotal(totalBuyAmt)

        // Same sum for the sell side, kept in its own scaler so each side's bars are measured
        // against their own total.
        val totalSellAmt =
            bookOrderList.filter { it.sell?.amount != null && !it.sell?.amount.orEmpty().contains("-") }
                .fold(BigDecimal.ZERO) { acc, value ->
                    acc.add(BigDecimal(value.sell?.amount!!))
                }
        sellTotals.setTotal(totalSellAmt)

        // Writes each buy entry's ratio in place on the shared objects, so the rows later
        // submitted carry it. Entries whose amount contains '-' are skipped and keep their
        // previous ratio; a null amount reads as 0.0.
        bookOrderList.filter { it.buy != null && !it.buy?.amount.orEmpty().contains("-") }.forEach { bsob ->
            val amount = BigDecimal(bsob.buy?.amount ?: "0.0")
            val scaledVal = buyTotals.scale(amount)
            // Caps the stored ratio just below one: a scaled value of 1.0 becomes 0.9999999f,
            // while 0.25 stays 0.25f.
            bsob.buy?.ratio = when (scaledVal > BigDecimal("0.9999999999")) {
                true -> 0.9999999f
                else -> scaledVal.toFloat()
            }
        }

        // Mirrors the buy pass for sell entries, scaling against sellTotals.
        bookOrderList.filter { it.sell != null && !it.sell?.amount.orEmpty().contains("-") }.forEach { bsob ->
            val amount = BigDecimal(bsob.sell?.amount ?: "0.0")
            val scaledVal = sellTotals.scale(amount)
            bsob.sell?.ratio = when (scaledVal > BigDecimal("0.9999999999")) {
                true -> 0.9999999f
                else -> scaledVal.toFloat()
            }
        }
    }

    /**
     * Rebuilds the buy/sell rows from the order book and submits them
     */
    fun update(orderBook: OrderBookModel) {
        // Taken on the caller's thread before launching, so the order of update calls, not the
        // order the jobs run in, decides which one is newest.
        val generation = updateGeneration.incrementAndGet()
        CoroutineScope(Dispatchers.IO).launch {
            val bsobList = mutableListOf<BuySellOrderBook>()

            // Row count follows the longer side, with ties going to buy: 3 buy and 5 sell entries
            // give indices 0..4, and rows 3 and 4 have a null buy. Two empty sides give no rows,
            // and an empty list is submitted.
            val maxValue = if (orderBook.sell.size > orderBook.buy.size) {
                orderBook.sell.indices
            } else {
                orderBook.buy.indices
            }

            maxValue.forEach { index ->
                bsobList.add(
                    BuySellOrderBook(
                        buy = orderBook.buy.getOrNull(index),
                        sell = orderBook.sell.getOrNull(index)
                    )
                )
            }

            // limit to 100
            val reducedBsobList = when (bsobList.size > 100) {
                // With 150 rows only indices 0..99 are kept, and the dropped rows are left out of
                // the totals as well.
                true -> bsobList.take(100)
                else -> bsobList
            }

            // The mutex keeps two overlapping jobs from interleaving setTotal and scale on the
            // shared scalers; the generation is checked inside the lock so an overtaken job skips
            // the totals work entirely.
            totalsMutex.withLock {
                if (generation != updateGeneration.get()) return@launch
                updateTotals(reducedBsobList)
            }

            withContext(Dispatchers.Main) {
                // Checked again on the main thread because a newer update may have started while
                // totals were computed; only the latest job replaces currentItems.
                if (generation != updateGeneration.get()) return@withContext
                currentItems.clear()
                currentItems.addAll(reducedBsobList)
                submitList(currentItems.toList())
            }
        }
    }

    override fun onBindViewHolder(holder: BuySellViewHolder, position: Int) {
        val buyOrObj = currentList.getOrNull(position)?.buy
        val sellOrObj = currentList.getOrNull(position)?.sell
        // Colours are reset on every bind because view holders are reused across rows.
        holder.binding.apply {
            tvPriceSell.setTextColor(root.context.getAttr(R.attr.design_system_red))
            vwPercentageSell.setBackgroundColor(root.context.getAttr(R.attr.bg_chip_red))

            tvPriceBuy.setTextColor(root.context.getAttr(R.attr.design_system_green))
            vwPercentageBuy.setBackgroundColor(root.context.getAttr(R.attr.bg_chip_green))
        }
        // Each side shows one of three states: a null entry leaves blank text and an empty bar, a
        // price containing '-' shows '-' placeholders with an empty bar, and otherwise the amount,
        // price and ratio bar are filled in.
        buyOrObj?.let { obj ->
            // if price is "-", show placeholders and an empty bar
            if (!obj.price.orEmpty().contains("-")) {
                val context = holder.binding.root.context
                // cached flag, read from preferences on first use
                val isSecondaryQtyActive = CommonHelpers.secondaryQtyCache ?: run {
                    val cached = PrefsHelper.Reader()
                        .getString(context, "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE", "cache_data")
                    CommonHelpers.secondaryQtyCache = cached.toBoolean()
                    cached.toBoolean()
                }

                if (isSecondaryQtyActive) {
                    holder.binding.tvAmountBuy.text = (buyOrObj.tag1)
                } else {
                    holder.binding.tvAmountBuy.text = (buyOrObj.tag3)
                }


                // Uses the ratio that updateTotals set on this entry.
                val percentage = buyOrObj.ratio
                applyBarPercentage(holder.binding, percentage, isBuy = true)

                holder.binding.tvPriceBuy.text = (buyOrObj.tag2)
            } else {
                applyBarPercentage(holder.binding, 0f, isBuy = true)

                holder.binding.tvAmountBuy.text = ("-")
                holder.binding.tvPriceBuy.text = ("-")
            }
        } ?: run {
            applyBarPercentage(holder.binding, 0f, isBuy = true)
            holder.binding.tvAmountBuy.text = ""
            holder.binding.tvPriceBuy.text = ""
        }

        // The sell side follows the same three states as buy, writing to the sell views and bar.
        sellOrObj?.let { obj ->
            // if price is "-", show placeholders and an empty bar
            if (!obj.price.orEmpty().contains("-")) {
                val context = holder.binding.root.context
                // cached flag, read from preferences on first use
                val isSecondaryQtyActive = CommonHelpers.secondaryQtyCache ?: run {
                    val cached = PrefsHelper.Reader()
                        .getString(context, "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE", "cache_data")
                    CommonHelpers.secondaryQtyCache = cached.toBoolean()
                    cached.toBoolean()
                }

                if (isSecondaryQtyActive) {
                    holder.binding.tvAmountSell.text = (sellOrObj.tag1)
                } else {
                    holder.binding.tvAmountSell.text = (sellOrObj.tag3)
                }
                val percentage = sellOrObj.ratio
                applyBarPercentage(holder.binding, percentage, isBuy = false)

                holder.binding.tvPriceSell.text = (sellOrObj.tag2)
            } else {
                applyBarPercentage(holder.binding, 0f, isBuy = false)

                holder.binding.tvAmountSell.text = ("-")
                holder.binding.tvPriceSell.text = ("-")
            }
        } ?: run {
            applyBarPercentage(holder.binding, 0f, isBuy = false)
            holder.binding.tvAmountSell.text = ""
            holder.binding.tvPriceSell.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuySellViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val binding =
            ItemOrderBookBuySellBinding.inflate(inflater, parent, false)
        return BuySellViewHolder(binding)
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<BuySellOrderBook>() {

        override fun areItemsTheSame(
            oldItem: BuySellOrderBook,
            newItem: BuySellOrderBook,
        ): Boolean {
            // Two rows count as the same item when either their buy or their sell entries are
            // equal by the entries' equals.
            return oldItem.buy == newItem.buy || oldItem.sell == newItem.sell
        }

        override fun areContentsTheSame(
            oldItem: BuySellOrderBook,
            newItem: BuySellOrderBook,
        ): Boolean {

            val ratioBuyDiff = abs((oldItem.buy?.ratio ?: 0f) - (newItem.buy?.ratio ?: 0f))
            val ratioSellDiff = abs((oldItem.sell?.ratio ?: 0f) - (newItem.sell?.ratio ?: 0f))

            // Contents match only when buy price and ratio and sell price, amount and ratio all
            // match; ratios compare exactly, so any recomputed ratio change rebinds the row and
            // animates its bar.
            return (oldItem.buy?.price == newItem.buy?.price) &&
                    ((oldItem.buy?.ratio == newItem.buy?.ratio)) &&
                    (oldItem.sell?.price == newItem.sell?.price) &&
                    (oldItem.sell?.amount == newItem.sell?.amount) &&
                    (oldItem.sell?.ratio == newItem.sell?.ratio)
        }
    }
}
