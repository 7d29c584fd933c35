/*
 * Button value listener that ignores the value and calls onStop on the wrapped listener.
 */
package app.alvotra

import app.listeners.LifecycleListener
import app.listeners.ValueListener

class PositiveCallback(private val callback: LifecycleListener) : ValueListener
{
    override fun onValue(value: Any?)
    {
        callback.onStop()
    }
}
