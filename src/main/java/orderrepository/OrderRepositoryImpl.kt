package orderrepository

/** The order repository the lite trade screen hands its view model (open orders, history, placing and cancelling orders): [app.repository2.OrderRepositoryImpl]. */
typealias OrderRepositoryImpl = app.repository2.OrderRepositoryImpl
