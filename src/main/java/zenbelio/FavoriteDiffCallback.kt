/*
 * Tells the favourites ListAdapter which MarketResponse2 rows are the same pair and whether a row
 * must be redrawn.
 */
package zenbelio

import androidx.recyclerview.widget.DiffUtil
import market.MarketResponse2

object FavoriteDiffCallback : DiffUtil.ItemCallback<MarketResponse2>() {

    /**
     * A changed displayName makes the row count as removed and re-added rather than updated.
     */
    override fun areItemsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
        // Compare unique identifiers
        return oldItem.desc == newItem.desc && oldItem.displayName == newItem.displayName
    }

    override fun areContentsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
        // Check for data content equality
        return oldItem == newItem
    }
}
