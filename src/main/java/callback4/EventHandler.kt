/*
 * Callback contract whose implementers receive a LoginState through handleEvent.
 */
package callback4

import app.auth.model.LoginState

interface EventHandler {
    fun handleEvent(loginState: LoginState)
}
