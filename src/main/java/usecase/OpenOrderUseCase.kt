package usecase

/** The signed-in user's crypto orders: [app.order.usecase.OpenOrderUseCase]. */
typealias OpenOrderUseCase = app.order.usecase.OpenOrderUseCase
