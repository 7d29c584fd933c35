package trade.listeners

import android.view.View
import app.listeners.StateListener
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox

/**
 * Controls CustomBox visibility on state change: hidden on error, unchanged otherwise.
 */
class CustomBoxVisibilityController(private val box: CustomBox) : StateListener {
    /**
     * Once hidden, the box stays GONE until other code makes it visible again.
     */
    override fun onLoadFailed() {
        box.visibility = View.GONE
    }

    override fun onLoaded() {}

    override fun onLoading() {}
}
