/*
 * Saves each login event's state through SignInRepository, using the constructor's context and a
 * null third argument.
 */
package callback4

import android.content.Context

import app.auth.model.LoginState
import app.signin.SignInRepository

class ContextEventHandler(private val context: Context): EventHandler {
    override fun handleEvent(loginState: LoginState) {
        val accountLiveData = SignInRepository.accountLiveData
        SignInRepository.saveAccount(context, loginState, null)

    }
}
