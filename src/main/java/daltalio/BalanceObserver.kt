package daltalio

/** The lite home's observer of its balance summary: [app.home.actions.BalanceChangeListener]. */
typealias BalanceObserver = app.home.actions.BalanceChangeListener
