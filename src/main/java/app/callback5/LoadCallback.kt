package app.callback5

import app.auth.model.LoginState

/** Told the outcome of a PIN change: the new login state, or the failed state with its message. */
interface LoadCallback {
    fun onSuccess(state: Any)

    fun onError(state: LoginState?, errorMsg: String?)
}
