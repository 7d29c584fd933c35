/*
 * Carries a login state with a PIN and a type; DEFAULT starts with an empty PIN and type "pin".
 */
package account.auth

import app.auth.model.LoginState

data class SigninEntity(
    val resp: LoginState,
    val pin: String,
    val type: String
) {
    companion object {
        val DEFAULT = SigninEntity(
            resp = LoginState(),
            pin = "",
            type = "pin"
        )
    }
}
