package app.account.register

import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import ui.binding.RegisterFormBinding

/**
 * The cast requires a RegisterFormBinding; any other binding type throws ClassCastException.
 */
class ButtonEnabledObserver(private val activity: CreateAccountActivity) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) =
            (activity.binding as RegisterFormBinding).button.setEnabled(isValid)
}
