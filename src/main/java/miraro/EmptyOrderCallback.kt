/*
 * No-op listener; onValue accepts any value and does nothing.
 */
package miraro

import app.listeners.ValueListener

class EmptyOrderCallback : ValueListener {
    override fun onValue(value: Any?) {
    }
}
