/*
 * Mirrors the submit-readiness flag onto the enabled state of the detail screen's button.
 */
package app.withdraw2

import android.view.View
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity
import app.binding.WithdrawAccountBinding

class ButtonEnabledObserver(private val activity: WithdrawAccountDetailActivity) : (Any?) -> Unit {
    override fun invoke(enabled: Any?) {
        // Expects a Boolean; a null or any other value makes this cast throw.
        val enabledValue = enabled as Boolean
        val button: View = (activity.binding as WithdrawAccountBinding).button
        button.isEnabled = enabledValue
    }
}
