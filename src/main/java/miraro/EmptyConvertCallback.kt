/*
 * No-op listener: any value passed to onValue is simply ignored.
 */
package miraro

import app.listeners.ValueListener

class EmptyConvertCallback : ValueListener {
    override fun onValue(value: Any?) {
    }
}
