package app.trade.marketorder

import app.listeners.StateListener

/**
 * The risk-warning box's click callbacks (bottom navigation, fake loading, footer). The load phases
 * do nothing by default; CustomBoxVisibilityController is the listener that hides a box on a
 * failed load.
 */
interface CustomBoxCallback : StateListener {
    fun onBottomNavClick(name: String, route: String)
    fun onFakeLoadingClicked()
    fun onFooterClick(actionValue: String?, buttonText: String?)

    override fun onLoading() {
        // Do nothing on loading
    }

    override fun onLoaded() {
        // Do nothing on loaded
    }

    override fun onLoadFailed() {}
}
