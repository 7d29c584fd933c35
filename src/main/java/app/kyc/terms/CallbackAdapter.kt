/*
 * Lets a plain lambda serve as a ValueListener; the delivered value, even null, is ignored.
 */
package app.kyc.terms

import app.listeners.ValueListener

class CallbackAdapter(private val callback: () -> Unit) : ValueListener {
    override fun onValue(value: Any?) {
        callback()
    }
}
