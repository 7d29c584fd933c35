/*
 * Receives an order row's tap and its cancel-button tap.
 */
package app.trade.marketorder

import market.order.model.OrderBook

interface OrderActionListener {
    fun onOrderSelected(order: OrderBook)
    fun onCancelOrder(order: OrderBook)
}
