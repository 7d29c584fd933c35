/*
 * Refreshes the market list screen with the given items, setting the title, the loading or content
 * view, the stored items and the adapter contents.
 */
package marketlist

import id.co.alrozo.R
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import kotlin.jvm.internal.Lambda
import okhttp3.internal.toImmutableList
import stock.market.model.MarketStockResponse

class MarketListRefreshLambda(private val component: MarketListFragmentComponent, private val items: ArrayList<MarketStockResponse>?) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        component.setTitle(component.getHostContext().resources.getString(R.string.title_market))
        // A null or empty list shows the loading view, not an empty one.
        if (items.isNullOrEmpty()) {
            component.showLoading()
        } else {
            component.showContent()
        }
        component.allItems = items
        val adapter = component.getAdapter()
        adapter.submitList(items?.toMutableList())
        // An active search is applied again so the new items stay filtered to the current key.
        if (component.getSearchKey().length > 0) {
            component.filterList(component.getSearchKey())
        }
    }
}
