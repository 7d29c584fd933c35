/*
 * Any onValue call runs the action unless it is null.
 */
package app.ui.common

import app.listeners.ValueListener

class InvokeOnDismissListener(private val action: (() -> Unit)?) : ValueListener {
    override fun onValue(value: Any?) {
        action?.invoke()
    }
}
