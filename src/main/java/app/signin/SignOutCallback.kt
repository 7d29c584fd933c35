/*
 * After a successful save, blanks the account's token, publishes the account to SignInRepository's
 * account LiveData, then runs the optional listener.
 */
package app.signin

import app.auth.model.LoginState
import database2.SuccessListener

class SignOutCallback(val destination: LoginState?, val sucessListener: (() -> Unit)? = null) : SuccessListener {
    override fun onSuccess() {
        destination?.token = ""
        SignInRepository.accountLiveData.setValue(destination)
        sucessListener?.invoke()
    }
}
