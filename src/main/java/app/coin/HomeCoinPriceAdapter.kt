/*
 * Shows coin prices in a RecyclerView with three coins to a row. The row count and every bind read
 * the adapter's own `coins` list rather than the differ's `currentList`, so `submitList` copies
 * each new list into `coins` first. `updatePrices` merges realtime tickers into `coins`, marks
 * each matched coin as up, down or unchanged, and resubmits. Binding then colours each price from
 * that mark, applies the status colours, and sets text and click handlers for the three cells. The
 * click callback is copied into each holder when it is created.
 */
package app.coin

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coin.HomeCoinPriceAdapter.HomeCoinPriceViewHolder.Companion.DEFAULT_STATE
import app.coin.HomeCoinPriceAdapter.HomeCoinPriceViewHolder.Companion.resolveTrendColor
import app.pair.Pair2
import util.ViewLookup
import exchange.websocket.CoinTicker
import id.co.alrozo.R
import id.co.alrozo.home_pro.R as HomeProR
import okhttp3.internal.toImmutableList
import ui.binding6.HomeCoinPriceBinding

class HomeCoinPriceAdapter :
    ListAdapter<Pair2, RecyclerView.ViewHolder>(
        HomeCoinPriceDiffCallback()
    ) {
    /**
     * Source of truth for binding and row count. It is replaced by a new copy on every submit or
     * price merge and is never changed in place.
     */
    var coins: List<Pair2> = mutableListOf()
    /**
     * Read only in onCreateViewHolder. It must be set before holders are created, or those holders
     * keep the older value.
     */
    var onItemClick: ((Pair2) -> Unit)? = null

    /**
     * Integer division drops a trailing partial row. For example, 7 coins give 2 rows and the
     * seventh coin is not shown.
     */
    override fun getItemCount(): Int = (coins.size) / 3

    override fun submitList(list: List<Pair2>?) {
        // A null list leaves `coins` as it was, while the differ still receives the null.
        list?.let { coins = ArrayList(it) }
        // The differ reports changes by coin index while rows hold three coins, so every committed
        // list rebinds all rows.
        super.submitList(list) { notifyDataSetChanged() }
    }

    fun updatePrices(tickerList: MutableList<CoinTicker>) {
        try {
            // Nothing is merged until a list has been committed to the differ.
            if (currentList.isNotEmpty() == true) {
                val newList = coins.toMutableList()
                for (coin in tickerList) {
                    val index = newList.indexOfFirst { it.id?.replace(oldValue = "_", newValue = "") == coin.id }
                    if (index != -1) {
                        val oldPrice = newList[index].lastPrice?.toDouble()
                        val newPrice = coin.last?.toDouble()
                        val updateFromRealtime = when {
                            newPrice == null || oldPrice == null -> 0
                            newPrice > oldPrice -> 1
                            newPrice < oldPrice -> 2
                            else -> 0
                        }
                        // A missing ticker price or percent is stored as an empty string, and that
                        // value leads to mark 0 on the next update.
                        newList[index] = newList[index].copyWithPrice(
                            lastPrice = coin.last ?: "",
                            changePercent = coin.percent ?: "",
                            updateFromRealtime = updateFromRealtime
                        )
                        // `coins` is updated before submitting, and every matched ticker triggers
                        // its own submission with a fresh copy.
                        coins = newList.toMutableList()
                        submitList(coins.toImmutableList())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the binding by looking up all twelve child views. Any missing one throws from
     * requireView before a holder exists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val state = HomeCoinPriceViewHolder.DEFAULT_STATE
        val onItemClickListener = onItemClick
        val root = LayoutInflater.from(parent.context)
            .inflate(HomeProR.layout.item_home_coin_price_pro, parent, false) as LinearLayout
        val binding = HomeCoinPriceBinding(
            root = root,
            llHomeCoinPriceLeft = root.requireView(HomeProR.id.llHomeCoinPriceLeft),
            llHomeCoinPriceMiddle = root.requireView(HomeProR.id.llHomeCoinPriceMiddle),
            llHomeCoinPriceRight = root.requireView(HomeProR.id.llHomeCoinPriceRight),
            tvHomeCoinPriceNameLeft = root.requireView(HomeProR.id.tvHomeCoinPriceNameLeft),
            tvHomeCoinPriceNameMiddle = root.requireView(HomeProR.id.tvHomeCoinPriceNameMiddle),
            tvHomeCoinPriceNameRight = root.requireView(HomeProR.id.tvHomeCoinPriceNameRight),
            tvHomeCoinPricePercentageLeft = root.requireView(HomeProR.id.tvHomeCoinPricePercentageLeft),
            tvHomeCoinPricePercentageMiddle = root.requireView(HomeProR.id.tvHomeCoinPricePercentageMiddle),
            tvHomeCoinPricePercentageRight = root.requireView(HomeProR.id.tvHomeCoinPricePercentageRight),
            tvHomeCoinPriceValueLeft = root.requireView(HomeProR.id.tvHomeCoinPriceValueLeft),
            tvHomeCoinPriceValueMiddle = root.requireView(HomeProR.id.tvHomeCoinPriceValueMiddle),
            tvHomeCoinPriceValueRight = root.requireView(HomeProR.id.tvHomeCoinPriceValueRight),
        )
        return HomeCoinPriceViewHolder(parent.context, binding, onItemClickListener)
    }

    /**
     * Row p shows coins 3p, 3p+1 and 3p+2, so row 2 shows coins 6, 7 and 8.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HomeCoinPriceViewHolder
        val startPosition = (position * 3)

        val itemLeft = coins[startPosition]
        val itemMiddle = coins[startPosition + 1]
        val itemRight = coins[startPosition + 2]

        // update color from realtime
        if (itemLeft.updateFromRealtime != DEFAULT_STATE ||
            itemMiddle.updateFromRealtime != DEFAULT_STATE ||
            itemRight.updateFromRealtime != DEFAULT_STATE) {
            // Only cells with a non-default mark animate. The others in the same row are reset to
            // the theme grey-blue, so a recycled view never keeps an old trend colour.
            if (itemLeft.updateFromRealtime != DEFAULT_STATE) {
                viewHolder.binding.tvHomeCoinPriceValueLeft.animateTextColor(resolveTrendColor(itemLeft.updateFromRealtime, viewHolder.binding.tvHomeCoinPriceValueLeft.context))
            } else {
                viewHolder.binding.tvHomeCoinPriceValueLeft.setTextColor(viewHolder.binding.tvHomeCoinPriceValueLeft.context.themeColor(R.attr.design_system_dark_graylish_blue))
            }
            if (itemMiddle.updateFromRealtime != DEFAULT_STATE) {
                viewHolder.binding.tvHomeCoinPriceValueMiddle.animateTextColor(resolveTrendColor(itemMiddle.updateFromRealtime, viewHolder.binding.tvHomeCoinPriceValueMiddle.context))
            } else {
                viewHolder.binding.tvHomeCoinPriceValueMiddle.setTextColor(viewHolder.binding.tvHomeCoinPriceValueMiddle.context.themeColor(R.attr.design_system_dark_graylish_blue))
            }
            if (itemRight.updateFromRealtime != DEFAULT_STATE) {
                viewHolder.binding.tvHomeCoinPriceValueRight.animateTextColor(resolveTrendColor(itemRight.updateFromRealtime, viewHolder.binding.tvHomeCoinPriceValueRight.context))
            } else {
                viewHolder.binding.tvHomeCoinPriceValueRight.setTextColor(viewHolder.binding.tvHomeCoinPriceValueRight.context.themeColor(R.attr.design_system_dark_graylish_blue))
            }
        } else {
            viewHolder.binding.tvHomeCoinPriceValueLeft.setTextColor(viewHolder.binding.tvHomeCoinPriceValueLeft.context.themeColor(R.attr.design_system_dark_graylish_blue))
            viewHolder.binding.tvHomeCoinPriceValueMiddle.setTextColor(viewHolder.binding.tvHomeCoinPriceValueMiddle.context.themeColor(R.attr.design_system_dark_graylish_blue))
            viewHolder.binding.tvHomeCoinPriceValueRight.setTextColor(viewHolder.binding.tvHomeCoinPriceValueRight.context.themeColor(R.attr.design_system_dark_graylish_blue))
        }

        // set color from status for data constant
        viewHolder.binding.tvHomeCoinPriceValueLeft.setTrendColors(itemLeft.status, viewHolder.binding.tvHomeCoinPricePercentageLeft)
        viewHolder.binding.tvHomeCoinPriceValueMiddle.setTrendColors(itemMiddle.status, viewHolder.binding.tvHomeCoinPricePercentageMiddle)
        viewHolder.binding.tvHomeCoinPriceValueRight.setTrendColors(itemRight.status, viewHolder.binding.tvHomeCoinPricePercentageRight)

        viewHolder.binding.tvHomeCoinPriceNameLeft.text = itemLeft.desc.orEmpty()
        // formatPrice returns null when price, base currency or id is missing, and that null
        // leaves the text empty.
        viewHolder.binding.tvHomeCoinPriceValueLeft.text = formatPrice(itemLeft)
        a3.a_2.o(viewHolder.context, viewHolder.binding.tvHomeCoinPricePercentageLeft, itemLeft.changePercent)

        viewHolder.binding.tvHomeCoinPriceNameMiddle.text = itemMiddle.desc
        viewHolder.binding.tvHomeCoinPriceValueMiddle.text = formatPrice(itemMiddle)
        a3.a_2.o(viewHolder.context, viewHolder.binding.tvHomeCoinPricePercentageMiddle, itemMiddle.changePercent)

        viewHolder.binding.tvHomeCoinPriceNameRight.text = itemRight.desc
        viewHolder.binding.tvHomeCoinPriceValueRight.text = formatPrice(itemRight)
        a3.a_2.o(viewHolder.context, viewHolder.binding.tvHomeCoinPricePercentageRight, itemRight.changePercent)

        // Each listener captures the coins of this bind and is replaced on rebind, so a click
        // always reports the coin currently shown in that cell.
        viewHolder.binding.llHomeCoinPriceLeft.setOnClickListener {
            viewHolder.onItemClick?.invoke(itemLeft)
        }

        viewHolder.binding.llHomeCoinPriceMiddle.setOnClickListener {
            viewHolder.onItemClick?.invoke(itemMiddle)
        }

        viewHolder.binding.llHomeCoinPriceRight.setOnClickListener {
            viewHolder.onItemClick?.invoke(itemRight)
        }
    }

    /**
     * Holds the row binding, the inflating context and the click callback, which are fixed when
     * the holder is created.
     */
    class HomeCoinPriceViewHolder(
        val context: Context,
        val binding: HomeCoinPriceBinding,
        var onItemClick: ((Pair2) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        // 0 = default, 1 = up, 2 down
        companion object {
            const val DEFAULT_STATE = 0

            /**
             * Maps mark 1 to the theme green and mark 2 to the theme red. Any other code gives 0,
             * but bind calls this only for non-zero marks.
             */
            fun resolveTrendColor(status: Int, context: Context): Int {
                return when (status) {
                    1 -> context.themeColor(R.attr.design_system_green)
                    2 -> context.themeColor(R.attr.design_system_red)
                    else -> 0
                }
            }

        }
    }


    /**
     * Entries count as the same item only when fully equal, so a changed price reads as a
     * different item. The submitList override rebinds every row anyway.
     */
    class HomeCoinPriceDiffCallback : DiffUtil.ItemCallback<Pair2>() {
        override fun areItemsTheSame(oldItem: Pair2, newItem: Pair2): Boolean {
            return oldItem == newItem
        }

        /**
         * Contents compare only the displayed name, percent and price.
         */
        override fun areContentsTheSame(oldItem: Pair2, newItem: Pair2): Boolean {
            return oldItem.desc == newItem.desc &&
                    oldItem.changePercent == newItem.changePercent &&
                    oldItem.lastPrice == newItem.lastPrice
        }

    }

    /**
     * The status is matched by substring, and "gain" is checked first, so a status containing both
     * words turns green. A null status or one with neither word greys only `tvValue`, which
     * receives the percentage view here, and leaves the receiver's colour unchanged.
     */
    private fun TextView.setTrendColors(
        status: String?,
        tvValue: TextView
    ) {
        val isPositive = status?.contains("gain") == true
        val isNegative = status?.contains("lose") == true

        when {
            isPositive -> {
                tvValue.setTextColor(Color.parseColor("#18B182"))
                this.setTextColor(Color.parseColor("#18B182"))
            }
            isNegative -> {
                tvValue.setTextColor(Color.parseColor("#E14B4B"))
                this.setTextColor(Color.parseColor("#E14B4B"))
            }
            else -> {
                tvValue.setTextColor(Color.parseColor("#545454"))
            }
        }
    }

    /**
     * Rupiah pairs, with base currency "idr", use the rupiah formatter, and every other base
     * currency uses the general price formatter.
     */
    private fun formatPrice(coin: Pair2): String? {
        val last = coin.lastPrice ?: return null
        val baseCurrencyId = coin.baseCurrency ?: return null
        val pairId = coin.id ?: return null
        return when (baseCurrencyId) {
            "idr" -> app.util.SharedHelpers.formatRupiah(last, pairId)
            else -> app.util.SharedHelpers.formatPrice(last, pairId, true)
        }
    }
}

// Resolves a color attribute of the current theme.
private inline fun Context.themeColor(attrId: Int): Int {
    // The attribute must reference a colour resource. Its resource id is read first and then
    // resolved against this context.
    val typedArray: TypedArray = theme.obtainStyledAttributes(intArrayOf(attrId))
    val resId = typedArray.getResourceId(0, -1)
    // Recycling comes after the id is read, because the array must not be used once recycled.
    typedArray.recycle()
    return ContextCompat.getColor(this, resId)
}

// Looks up a child view that the layout must contain.
private fun <T : View> View.requireView(id: Int): T {
    // The cast is unchecked, so a view of the wrong type fails only where the caller uses it as
    // its expected type.
    @Suppress("UNCHECKED_CAST")
    return ViewLookup.findChildViewById(id, this) as T?
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
