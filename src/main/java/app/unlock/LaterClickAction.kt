/*
 * Forwards a value callback to listener.onStart; the value itself is unused.
 */
package app.unlock

import app.listeners.LifecycleListener
import app.listeners.ValueListener

class LaterClickAction(private val listener: LifecycleListener) : ValueListener {
    override fun onValue(value: Any?){
        listener.onStart()
    }
}
