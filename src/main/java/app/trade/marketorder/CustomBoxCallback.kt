package app.trade.marketorder

import app.util.hide
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import app.listeners.StateListener

/**
 * Only a failed load changes the box: it is hidden. Loading and loaded leave its visibility as it
 * is.
 */
class CustomBoxCallback(private val box: CustomBox) : StateListener {
    override fun onLoading() {
        // Do nothing on loading
    }

    override fun onLoaded() {
        // Do nothing on loaded
    }

    override fun onLoadFailed() {
        box.hide()
    }
}
