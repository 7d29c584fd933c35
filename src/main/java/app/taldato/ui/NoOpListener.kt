/*
 * ValueListener that ignores every value it receives.
 */
package app.taldato.ui

import app.listeners.ValueListener

internal class NoOpListener : ValueListener {
    override fun onValue(value: Any?) = Unit
}
