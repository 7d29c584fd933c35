package order

/** The same thing as [app.order.model.OrderFilled], under the name this package's callers use. */
typealias OrderFilled = app.order.model.OrderFilled
