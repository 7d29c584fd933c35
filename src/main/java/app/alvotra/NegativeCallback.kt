/*
 * Button value listener that ignores the value and calls onStart on the wrapped listener.
 */
package app.alvotra

import app.listeners.LifecycleListener
import app.listeners.ValueListener

class NegativeCallback(private val callback: LifecycleListener) : ValueListener
{
    override fun onValue(value: Any?)
    {
        callback.onStart()
    }
}
