package daltalio

/** The lite home's quick-buy step after the KYC check: [app.home.actions.QuickBuyActions]. */
typealias QuickBuyOpener = app.home.actions.QuickBuyActions
