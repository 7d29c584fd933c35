package app.trade.marketorder

import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import stock.market.model.MarketStockResponse

/**
 * Observer of the stock list shown in the order book.
 *
 * @property fragment The MarketOrderFragment instance
 */
class OrderBookUpdater(private val fragment: MarketOrderFragment) : (List<MarketStockResponse>?) -> Unit {

    /**
     * Invoked when the order book is updated with new data.
     *
     * @param value The updated list of MarketStockResponse
     */
    override fun invoke(value: List<MarketStockResponse>?) {
        // The adapter gets the list first so open-order rows reprice from the same data.
        fragment.orderBookAdapter.updateOrders(value)

        fragment.orderViewModel.orderItems = value.orEmpty()

        // Only set default if no selection exists, prefer preserving current selection
        if (fragment.orderViewModel.selectedOrderId == null && !value.isNullOrEmpty()) {
            // Both fields are set together. Otherwise selectedOrder is cleared when the chosen
            // symbol is missing from the new list, while selectedOrderId keeps that symbol.
            fragment.orderViewModel.setSelectedOrder(value.first())
            // selectedOrderId stores a symbol, not an order id.
            fragment.orderViewModel.selectedOrderId = value.first().symbol
        } else {
            // Update selected order details if selection exists
            fragment.orderViewModel.setSelectedOrder(value?.find { it.symbol == fragment.orderViewModel.selectedOrderId })
        }
    }

}
