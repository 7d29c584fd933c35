/*
 * Listens to load state for a CustomBox and hides it only when loading fails; the loading and
 * loaded states leave its visibility as it is.
 */
package app.market2

import android.view.View
import app.listeners.StateListener
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox

class CustomBoxVisibilityCallback(
    private val box: CustomBox
) : StateListener {
    override fun onLoading() {
        // do nothing
    }

    override fun onLoadFailed() {
        box.visibility = View.GONE
    }

    override fun onLoaded() {
        // do nothing
    }
}
