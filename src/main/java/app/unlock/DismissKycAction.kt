/*
 * ValueListener that ignores its value and calls the navigator's onStart, which dismisses through
 * its callback.
 */
package app.unlock

import app.listeners.LifecycleListener
import app.listeners.ValueListener

class DismissKycAction(navigator: KycNavigator) : ValueListener {
    val navigator: LifecycleListener = navigator

    override fun onValue(obj: Any?) {
        navigator.onStart()
    }
}
