/*
 * ActionListener whose onAction does nothing, for buttons that need no action.
 */
package app.unlock

import app.listeners.ActionListener

class EmptyDismissCallback : ActionListener {

    override fun onAction() {}
}
