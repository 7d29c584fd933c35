/*
 * Receives the symbol that MarketSearchBottomSheet reports when an item is chosen.
 */
package app.trade.marketorder

interface OrderIdListener {
    fun onOrderIdSelected(orderId: String)
}
