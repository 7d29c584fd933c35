/*
 * Turns any value callback into listener.onStop, ignoring the value.
 */
package app.unlock

import app.listeners.LifecycleListener
import app.listeners.ValueListener

class ActivateClickAction(private val listener: LifecycleListener) : ValueListener {
    override fun onValue(value: Any?){
        listener.onStop()
    }
}
