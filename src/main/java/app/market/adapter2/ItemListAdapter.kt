/*
 * Shows market entries in a RecyclerView with coin-pair view holders. publishFilterResult stores a
 * click listener that is passed to each holder when it is created, so holders made before it is
 * set keep the older value.
 */
package app.market.adapter2

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.market.list.MarketItemViewHolder
import app.market.list.MarketListContentAdapterBase
import app.market.viewholder.CoinImagePairViewHolder
import market.MarketResponse2

class ItemListAdapter(
    lifecycleOwner: LifecycleOwner
) : MarketListContentAdapterBase(lifecycleOwner) {

    private var itemClickListener: ((MarketResponse2) -> Unit)? = null

    override fun publishFilterResult(listener: ((MarketResponse2) -> Unit)?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketItemViewHolder {
        return CoinImagePairViewHolder.create(
            parent = parent,
            onItemClick = itemClickListener,
        )
    }

    override fun onBindViewHolder(holder: MarketItemViewHolder, position: Int) {
        val item = getItem(position)
        (holder as MarketItemViewHolder).bind(item)
    }

    /**
     * The cast assumes every holder was built by CoinImagePairViewHolder.create in
     * onCreateViewHolder. Clearing the pair image stops a reused row from showing the previous
     * item's image before its own is bound.
     */
    override fun onViewRecycled(holder: MarketItemViewHolder) {
        super.onViewRecycled(holder)
        (holder as CoinImagePairViewHolder).binding.ivCoinPair.setImageDrawable(null)
    }
}
