package listeners

/** The shared click listener of the account screens: [app.listener3.ClickDispatcher]. */
typealias ClickDispatcher = app.listener3.ClickDispatcher
