package order.domain

/** The same thing as [app.trade4.OrderRepository], under the name this package's callers use. */
typealias OrderRepository = app.trade4.OrderRepository
