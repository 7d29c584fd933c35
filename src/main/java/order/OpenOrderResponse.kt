package order

/** One open order of the history's open-order list: [app.order.model.OpenOrderResponse]. */
typealias OpenOrderResponse = app.order.model.OpenOrderResponse
