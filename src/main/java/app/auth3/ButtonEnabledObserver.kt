/*
 * Enables or disables the login screen's btnSecond from each observed Boolean; a null or
 * non-Boolean value fails the cast.
 */
package app.auth3

import app.ui.binding.EmailLoginBinding
import id.co.alrozo.feature.auth.ui.login.LoginActivity

class ButtonEnabledObserver(private val activity: LoginActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val canSubmit = value as Boolean
        (activity.binding!! as EmailLoginBinding).btnSecond.isEnabled = canSubmit
    }
}
