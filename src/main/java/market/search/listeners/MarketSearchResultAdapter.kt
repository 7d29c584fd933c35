/*
 * RecyclerView adapter for market search results. Every row is a MarketPairViewHolder bound to
 * getItem at its position. publishFilterResult stores the click callback in itemClickCallback, and
 * each holder receives the value that was current when it was created.
 */
package market.search.listeners

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.market.list.MarketListContentAdapterBase
import app.market.list.MarketItemViewHolder
import app.market.viewholder.MarketPairViewHolder
import id.co.alrozo.feature.market.base.ui.marketfragments.searchimpl.marketfragment.MarketListSearchContentFragment
import market.MarketResponse2

class MarketSearchResultAdapter(
    lifecycleOwner: MarketListSearchContentFragment
) : MarketListContentAdapterBase(lifecycleOwner) {

    /**
     * Holds the same content fragment that is passed to the base class, typed as LifecycleOwner.
     */
    private val viewHolderTypeCache: LifecycleOwner = lifecycleOwner

    var itemClickCallback: ((MarketResponse2) -> Unit)? = null

    override fun onBindViewHolder(holder: MarketItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MarketItemViewHolder =
        MarketPairViewHolder.create(parent, itemClickCallback)

    override fun publishFilterResult(listener: ((MarketResponse2) -> Unit)?) {
        itemClickCallback = listener
    }
}
