/*
 * Adapts an ActionListener to ValueListener, ignoring the value and calling onAction.
 */
package app.unlock

import app.listeners.ActionListener
import app.listeners.ValueListener

class DismissCallback(val callback: ActionListener) : ValueListener {
    override fun onValue(obj: Any?) {
        callback.onAction()
    }
}
