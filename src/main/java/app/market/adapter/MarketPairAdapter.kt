/*
 * Shows market rows as text-only pair rows built by MarketPairViewHolder. publishFilterResult
 * stores the click callback, and each holder copies it at creation. Holders made before that call
 * keep the earlier callback, which may be null.
 */
package app.market.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.market.list.MarketListContentAdapterBase
import app.market.viewholder.MarketPairViewHolder
import app.market.list.MarketItemViewHolder
import market.MarketResponse

class MarketPairAdapter(lifecycleOwner: LifecycleOwner) :
    MarketListContentAdapterBase(lifecycleOwner) {
    private val lifecycleOwner2 = lifecycleOwner

    var clickListener: ((MarketResponse) -> Unit)? = null

    override fun publishFilterResult(listener: ((MarketResponse) -> Unit)?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketItemViewHolder =
        MarketPairViewHolder.create(parent, clickListener)

    /**
     * Each bind also reattaches the click listener for the item now at this position.
     */
    override fun onBindViewHolder(holder: MarketItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
