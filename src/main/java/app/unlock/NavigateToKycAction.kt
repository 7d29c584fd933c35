/*
 * Primary-button listener that ignores its value and calls the navigator's onStop, opening the KYC
 * screen.
 */
package app.unlock

import app.listeners.LifecycleListener
import app.listeners.ValueListener

class NavigateToKycAction(navigator: KycNavigator) : ValueListener {
    val navigator: LifecycleListener = navigator

    override fun onValue(obj: Any?) {
        navigator.onStop()
    }
}
