/*
 * Turns any value callback into listener.onStart, ignoring the value.
 */
package app.unlock

import app.listeners.LifecycleListener
import app.listeners.ValueListener

class CancelClickAction(private val listener: LifecycleListener) : ValueListener {
    override fun onValue(value: Any?){
        listener.onStart()
    }
}
