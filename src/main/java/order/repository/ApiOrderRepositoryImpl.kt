package order.repository

/** The order API client ([app.order.api.impl.OrderApiImpl]), under the name the history screens build it by. */
typealias ApiOrderRepositoryImpl = app.order.api.impl.OrderApiImpl
