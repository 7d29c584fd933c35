/*
 * Receives a market stock list and hands a refresh of the component to runIfAttached.
 */
package marketlist

import app.util.runIfAttached
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import kotlin.jvm.internal.Lambda
import stock.market.model.MarketStockResponse

class SetMarketListLambda(private val component: MarketListFragmentComponent) :
    Lambda<Unit>(1), Function1<List<MarketStockResponse>?, Unit> {
    override fun invoke(items: List<MarketStockResponse>?) {
        // Null becomes an empty list, which the refresh then treats as still loading.
        val stocks = if (items.isNullOrEmpty()) arrayListOf() else ArrayList(items)
        component.runIfAttached(MarketListRefreshLambda(component, stocks))
    }
}
