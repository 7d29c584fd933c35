package orderbook2

import app.api4.ApiResult
import app.market.model.TradeResponse
import id.co.alrozo.feature.trade.pro.ui.top.right.BuySellOrderBookFragment

/**
 * Observer for order book data state changes
 * Handles Success, Empty, Failure, and other states from API result
 */
class OrderBookStateObserver(
    private val fragment: BuySellOrderBookFragment
) : (ApiResult<*>) -> Unit {
    
    /**
     * Empty and Failure reset the view the same way: the price shows "-" and rows become
     * placeholders.
     */
    override fun invoke(data: ApiResult<*>) {
        when (data) {
            is ApiResult.Success -> {
                // Cast data to proper type and update UI
                (data.data as TradeResponse?)?.let {
                    // A Success with null data binds nothing. Data of another type makes the cast
                    // throw.
                    fragment.bindOrderBook(it)
                }
            }
            is ApiResult.Empty -> {
                // Handle empty state (reset to defaults)
                fragment.setPriceText("-")
                BuySellOrderBookFragment.showPlaceholderRows(fragment)
            }
            is ApiResult.Failure -> {
                // Handle error state (reset to defaults)
                fragment.setPriceText("-")
                BuySellOrderBookFragment.showPlaceholderRows(fragment)
            }
            else -> {
                // Other states are ignored
            }
        }
    }
}
