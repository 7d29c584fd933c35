/*
 * Uses a view binding's root as the row view; subclasses fill it from one market item.
 */
package app.market.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import market.MarketResponse2

abstract class MarketItemViewHolder(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: MarketResponse2)
}
