/*
 * Value listener that ignores every value it receives and does nothing.
 */
package app.alvotra

import app.listeners.ValueListener

class NoOpCallback : ValueListener
{
    override fun onValue(value: Any?)
    {
    }
}
