/*
 * Shows a list of coin markets as price rows and keeps them current from live data. The adapter
 * keeps its own copy of the shown markets in coins, refreshed by every submitList call.
 * updatePrices (tickers) and updateRealtimePrices (market lists) copy rows out of it with new
 * price fields and a direction flag, then submit them again so DiffUtil rebinds only rows whose
 * fields changed. CoinViewHolder.bind turns the flag into an animated up or down theme color, or a
 * fixed neutral color when the flag is 0. Rows are built by looking up each view by id, and
 * creation fails naming the first one missing.
 */
package app.home2

import app.util.y0_2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import os.StatusPanelBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview
import market.MarketResponse2
import exchange.websocket.CoinTicker
import androidx.core.content.ContextCompat

class CoinPriceAdapter : ListAdapter<MarketResponse2, RecyclerView.ViewHolder>(CoinDiffCallback()) {
    /**
     * Working copy the update methods read and rebuild; submitList keeps it in step with the shown
     * list, except that a null list leaves it holding the last rows.
     */
    private var coins: List<MarketResponse2> = emptyList()
    /**
     * Read once per row in onCreateViewHolder, so setting it later only reaches holders created
     * afterwards.
     */
    var onItemClick: ((MarketResponse2) -> Unit)? = null

    override fun submitList(list: List<MarketResponse2>?) {
        if (list != null) {
            // toList takes a snapshot, so later changes to the caller's list do not alter coins.
            coins = list.toList()
        }
        super.submitList(list)
    }

    /**
     * Applies a batch of live tickers to the rows they match; tickers for markets not shown are
     * ignored.
     */
    fun updatePrices(
        updatedCoins: List<CoinTicker>
    ) {
        // After a null submitList the shown list is empty while coins may still hold rows; this
        // check keeps such updates from bringing them back.
        if (currentList.isNotEmpty()) {
            try {
                val currentCoins = coins.toMutableList()
                for (newCoin in updatedCoins) {
                    // Row ids are compared with underscores removed, e.g. a row id "abc_def"
                    // matches a ticker id "abcdef"; only the first matching row is updated.
                    val index = currentCoins.indexOfFirst { it.id?.replace("_","") == newCoin.id }

                    if (index != -1) {
                        // Both prices are Strings parsed here. A non-numeric or empty value
                        // counts as unknown.
                        val newLastPrice = newCoin.last?.toDoubleOrNull()
                        val currentPrice = currentCoins[index].lastPrice?.toDoubleOrNull()
                        // 1 = price went up, 2 = price went down, 0 = unchanged or unknown
                        val updateFromRealtime = if (newLastPrice != null && currentPrice != null) {
                            when {
                                newLastPrice > currentPrice -> 1
                                newLastPrice < currentPrice -> 2
                                else -> 0
                            }
                        } else {
                            0
                        }
                        // A null ticker value is stored as an empty string, which the next update
                        // parses as unknown, giving direction 0.
                        currentCoins[index] = currentCoins[index].copy(
                            changePercent = newCoin.percent.orEmpty(),
                            lastPrice = newCoin.last.orEmpty(),
                            updateFromRealtime = updateFromRealtime
                        )
                        // Each matched ticker submits a fresh snapshot, so the last one submitted
                        // holds every change made so far in the batch.
                        coins = currentCoins.toList()
                        submitList(coins)
                    }
                }
            } catch (e: Exception) {
                // An exception ends the batch; tickers after it are not applied, while lists
                // already submitted stay shown.
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies a refreshed market list to the rows shown: each row takes its market's price and
     * change (matched by id), flashing up or down as [updatePrices] does. Markets that match no
     * row are ignored, and nothing happens while no list is shown.
     */
    fun updateRealtimePrices(markets: List<MarketResponse2>) {
        if (currentList.isEmpty()) return
        // If two markets share an id, associateBy keeps the later one.
        val byId = markets.associateBy { it.id }
        coins = coins.map { row ->
            val market = byId[row.id] ?: return@map row
            val newPrice = market.lastPrice.toDoubleOrNull()
            val oldPrice = row.lastPrice.toDoubleOrNull()
            val direction = if (newPrice != null && oldPrice != null) {
                when {
                    newPrice > oldPrice -> 1
                    newPrice < oldPrice -> 2
                    else -> 0
                }
            } else 0
            // Example: a row at "100" receiving "105" gets direction 1; receiving "100" again gets
            // 0.
            row.copy(changePercent = market.changePercent, lastPrice = market.lastPrice, updateFromRealtime = direction)
        }
        submitList(coins)
    }

    /** [updateRealtimePrices], under the name the trending list is refreshed by. */
    @JvmName("updatePricesFromMarkets")
    fun updatePrices(markets: List<MarketResponse2>) = updateRealtimePrices(markets)

    /** Shows a new list of coins (the cached trending list); null clears the rows. */
    fun updateCoins(markets: List<MarketResponse2>?) {
        submitList(markets)
    }

    /**
     * context is the RecyclerView's context from onCreateViewHolder.
     */
    class CoinViewHolder(val context: Context, val binding: StatusPanelBinding, var onItemClick: ((MarketResponse2) -> Unit)?) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(coin: MarketResponse2) {
            // If the logo cannot be loaded, the default coin drawable is shown instead.
            Glide.with(binding.root.context).load(coin.logoUrl).error(R.drawable.ic_coin_default)
                .into(binding.ivHomeCoin)
            // Shows only the part of the pair before "/"
            binding.textViewHomeCoinPriceName.text = coin.pair.split("/").firstOrNull() ?: ""
            // precision is converted to Int before it is passed as the scale for formatting
            // lastPrice.
            binding.textViewHomeCoinPriceValue.text = app.util.SharedHelpers.formatPriceToScale(
                coin.lastPrice,
                coin.id,
                coin.precision.toInt(),
                coin.formatOption
            )
            a3.a_2.o(context, binding.textViewHomeCoinPricePercentage, coin.changePercent)
            // A new listener is attached on every bind, so the click carries the coin bound last.
            binding.container.setOnClickListener(CoinClickListener(this, coin))
            // Because the flag is part of the row's equality, a repeat price that turns 1 into 0
            // still rebinds the row and resets it to the neutral color.
            if (coin.updateFromRealtime != 0) {
                val color = when (coin.updateFromRealtime) {
                    1 -> {
                        val context = binding.textViewHomeCoinPriceValue.context
                        // The theme attribute is resolved to a color resource id; the TypedArray
                        // is recycled once the color has been read.
                        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_green))
                        ContextCompat.getColor(context, array.getResourceId(0, -1)).also { array.recycle() }
                    }
                    2 -> {
                        val context = binding.textViewHomeCoinPriceValue.context
                        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_red))
                        ContextCompat.getColor(context, array.getResourceId(0, -1)).also { array.recycle() }
                    }
                    else -> 0
                }
                binding.textViewHomeCoinPriceValue.animateTextColor(color)
            } else {
                val priceView = binding.textViewHomeCoinPriceValue
                val context = priceView.context
                val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_dark_graylish_blue))
                // Set directly, without animation, so a reused row drops any color left from a
                // previous coin.
                priceView.setTextColor(ContextCompat.getColor(context, array.getResourceId(0, -1)))
                array.recycle()
            }
            // Both branches set visibility, because a reused row may keep the icon from its
            // previous coin; GONE also frees its space in the layout.
            if (coin.isNds) {
                binding.ivNds.visibility = View.VISIBLE
            } else {
                binding.ivNds.visibility = View.GONE
            }
        }

        companion object {
            /**
             * onCreateViewHolder never reads viewType; every row uses this one layout.
             */
            const val viewType = 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CoinViewHolder.
        when (val coin = getItem(position)) {
            else -> (holder as CoinViewHolder).bind(coin)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val onItemClick = onItemClick
        val view = LayoutInflater.from(parent.context)
            .inflate(id.co.alrozo.home_lite.R.layout.item_home_coin_price_lite, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = id.co.alrozo.home_lite.R.id.ivHomeCoin
        // Each lookup is nested inside the last, and missingId is set before each one, so the
        // exception below names the first view not found.
        val ivHomeCoin = y0_2.t(id.co.alrozo.home_lite.R.id.ivHomeCoin, view) as ImageView?
        if (ivHomeCoin != null) {
            missingId = id.co.alrozo.home_lite.R.id.ivNds
            val ivNds = y0_2.t(id.co.alrozo.home_lite.R.id.ivNds, view) as ImageView?
            if (ivNds != null) {
                // The root serves both as the binding's root and as its container view.
                val layout = view as ConstraintLayout
                missingId = id.co.alrozo.home_lite.R.id.textViewHomeCoinPriceName
                val nameView = y0_2.t(id.co.alrozo.home_lite.R.id.textViewHomeCoinPriceName, view) as TextView?
                if (nameView != null) {
                    missingId = id.co.alrozo.home_lite.R.id.textViewHomeCoinPricePercentage
                    val percentageView =
                        y0_2.t(id.co.alrozo.home_lite.R.id.textViewHomeCoinPricePercentage, view) as TextView?
                    if (percentageView != null) {
                        missingId = id.co.alrozo.home_lite.R.id.textViewHomeCoinPriceValue
                        val valueView =
                            y0_2.t(id.co.alrozo.home_lite.R.id.textViewHomeCoinPriceValue, view) as RealtimeTextview?
                        if (valueView != null) {
                            val binding = StatusPanelBinding(
                                layout,
                                ivHomeCoin,
                                ivNds,
                                layout,
                                nameView,
                                percentageView,
                                valueView
                            )
                            return CoinViewHolder(parent.context, binding, onItemClick)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Items count as the same when their ids match, and their contents when fully equal, so a row
     * whose price changed is updated in place.
     */
    class CoinDiffCallback : DiffUtil.ItemCallback<MarketResponse2>() {
        override fun areItemsTheSame(
            oldItem: MarketResponse2,
            newItem: MarketResponse2
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MarketResponse2,
            newItem: MarketResponse2
        ): Boolean {
            // The direction flag is compared as well, so a row whose flag changes is rebound even
            // when its price text is the same.
            return oldItem == newItem
        }
    }

}

/** The row's views and the market's fields under the names this adapter reads them by. */
private val StatusPanelBinding.ivHomeCoin get() = iconImage
private val StatusPanelBinding.ivNds get() = arrowImage
private val StatusPanelBinding.textViewHomeCoinPriceName get() = labelText
private val StatusPanelBinding.textViewHomeCoinPricePercentage get() = valueText
private val StatusPanelBinding.textViewHomeCoinPriceValue get() = balanceText
private val MarketResponse2.logoUrl get() = urlLogoPng
private val MarketResponse2.pair get() = desc
private val MarketResponse2.precision get() = tradePrecision
private val MarketResponse2.formatOption get() = priceRound
private val MarketResponse2.isNds get() = nonDeliverable
