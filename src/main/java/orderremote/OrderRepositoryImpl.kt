package orderremote

/** The order API (remote calls) the lite trade screen builds its order repository on: [app.order.api.impl.OrderApiImpl]. */
typealias OrderRepositoryImpl = app.order.api.impl.OrderApiImpl
