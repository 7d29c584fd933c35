package app.market.list

/**
 * The market list filter's state: one action held back until the list can take it, run at most
 * once by UiTaskRunnable (kind 3) and then cleared.
 */
class MarketListFilter {
    @JvmField
    var pendingAction: (() -> Unit)? = null
}
