/*
 * Callback contract that hands one order history response to an onSelect implementation.
 */
package callbacks

import app.order.model.OrderHistoryResponse

interface SelectionCallback {
    fun onSelect(order: OrderHistoryResponse)
}
