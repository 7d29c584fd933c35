package trade

/**
 * The trade-pro open orders' click listener, [app.trade.click.ActionClickListener] (type 1 opens the
 * cancel-all dialog), under the name OpenOrderFragment builds it by.
 */
typealias CancelAllClickListener = app.trade.click.ActionClickListener
