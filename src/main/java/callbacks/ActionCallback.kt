/*
 * Callback contract that hands one open order response to an onAction implementation.
 */
package callbacks

import app.order.model.OpenOrderResponse

interface ActionCallback {
    fun onAction(order: OpenOrderResponse)
}
