/*
 * Shows market rows as pair rows with coin logos, each built by CoinImagePairViewHolder.create.
 * publishFilterResult stores the click callback, and each holder copies it when created, so it
 * must be set before holders exist. Recycling clears the logo.
 */
package app.market.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.market.list.MarketItemViewHolder
import app.market.list.MarketListContentAdapterBase
import app.market.viewholder.CoinImagePairViewHolder
import market.MarketResponse

class CoinImageAdapter(lifecycleOwner: LifecycleOwner) : MarketListContentAdapterBase(lifecycleOwner) {
    private val lifecycleOwner3 = lifecycleOwner

    var clickListener: ((MarketResponse) -> Unit)? = null

    override fun publishFilterResult(listener: ((MarketResponse) -> Unit)?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketItemViewHolder {
        return CoinImagePairViewHolder.create(parent, clickListener)
    }

    override fun onBindViewHolder(holder: MarketItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onViewRecycled(holder: MarketItemViewHolder) {
        super.onViewRecycled(holder)
        // The cast holds because onCreateViewHolder only returns CoinImagePairViewHolder. Clearing
        // the drawable stops a reused row from showing the previous coin's logo before bind loads
        // the next one.
        val binding = (holder as CoinImagePairViewHolder).binding
        binding.ivCoinPair.setImageDrawable(null)
    }

}
