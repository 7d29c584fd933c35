package market.search.listeners

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.market.list.MarketListContentAdapterBase
import app.market.list.MarketItemViewHolder
import app.market.viewholder.MarketPairViewHolder
import id.co.alrozo.feature.market.base.ui.marketfragments.searchimpl.marketfragment.MarketListSearchContentFragment
import market.MarketResponse2

class MarketSearchResultAdapter(
    lifecycleOwner: MarketListSearchContentFragment
) : MarketListContentAdapterBase(lifecycleOwner) {

    private val viewHolderTypeCache: LifecycleOwner = lifecycleOwner

    var itemClickCallback: ((MarketResponse2) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException unless the holder is a MarketItemViewHolder and the item is a
        // MarketResponse2.
        val itemViewHolder = holder as MarketItemViewHolder
        itemViewHolder.bind(getItem(position) as MarketResponse2)
    }

    /**
     * Every view type gets a MarketPairViewHolder. The callback is read at creation, so holders
     * created before publishFilterResult keep null.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        MarketPairViewHolder.Factory.create(
            parent,
            itemClickCallback = itemClickCallback
        )

    /**
     * Must run before holders are created for the clicks to reach the callback.
     */
    override fun publishFilterResult(callback: (MarketResponse2) -> Unit) {
        itemClickCallback = callback
    }
}
