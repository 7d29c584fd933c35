/*
 * RecyclerView list adapter that shows LastTrade entries in market-trade rows, with changes diffed
 * by BuySellDiffCallback. Each bind puts formattedUsdt in the time view and formattedPrice in the
 * price view. The quantity view gets formattedCoin or formattedRp, depending on a
 * secondary-quantity flag. That flag is read from preferences only while AppCache holds none, and
 * is cached there after the read.
 */
package app.transaction.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.market7.LastTrade
import app.util.AppCache
import id.co.alrozo.R
import app.ui.bindings.MarketTradeItemBinding
import database2.PrefsHelper
import androidx.core.content.ContextCompat

class QuantityAdapter :
    ListAdapter<LastTrade, RecyclerView.ViewHolder>(BuySellDiffCallback()) {
    var items = ArrayList<LastTrade>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MarketTradeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return QuantityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns a QuantityViewHolder.
        val viewHolder = holder as QuantityViewHolder
        val item = getItem(position)
        viewHolder.binding.apply {
            // timeText receives formattedUsdt here rather than a time value.
            timeText.text = item.formattedUsdt
            // The flag is read from preferences once and cached afterwards.
            val cachedActive = AppCache.secondaryQtyActive
            val secondaryQtyActive: Boolean
            // A cached flag skips the preferences read, which otherwise happens on the first bind
            // of any row.
            if (cachedActive != null) {
                secondaryQtyActive = cachedActive
            } else {
                // parseBoolean gives true only for the text "true" in any letter case. Null or any
                // other stored text gives false, so rows then show formattedRp.
                val stored = PrefsHelper.Reader().getString(
                    rootView.context,
                    "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE",
                    "cache_data"
                )
                // Once cached, a later change to the stored preference is not seen here until
                // AppCache.secondaryQtyActive is changed.
                AppCache.secondaryQtyActive = java.lang.Boolean.parseBoolean(stored)
                secondaryQtyActive = java.lang.Boolean.parseBoolean(stored)
            }
            qtyText.text = if (secondaryQtyActive) item.formattedCoin else item.formattedRp
            priceText.text = item.formattedPrice
            // Only a type exactly equal to "buy" is green. "BUY", "sell" or null all give red.
            priceText.setTextColor(
                ContextCompat.getColorStateList(
                    rootView.context,
                    if (item.type == "buy") R.color.light_tc_chip_green
                    else R.color.light_tc_chip_red
                )
            )
        }
    }

    inner class QuantityViewHolder(
        val binding: MarketTradeItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView)
}
