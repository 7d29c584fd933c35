/*
 * A scroll listener for the external-market list. Each callback first checks that the fragment
 * still has an activity and is added, and onScrollStateChanged also requires the list to have come
 * to rest.
 */
package market.detail.externalmarket

import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.market.detail.pro.ui.externalmarket.MarketDetailExternalMarketFragment

internal class ExternalMarketScrollListener(private val fragment: MarketDetailExternalMarketFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            fragment.activity != null && fragment.isAdded
        ) {
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.activity != null && fragment.isAdded) {
        }
    }
}
