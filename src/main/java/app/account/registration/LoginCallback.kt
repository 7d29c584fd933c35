/*
 * Routes the outcome of the lost-credential request into the owning LoginController's
 * twoFactorState and, for server replies, on to the optional listener. A transport failure updates
 * only the state, and the listener hears nothing.
 */
package app.account.registration

import app.api4.ApiResponse
import app.api4.ApiResult
import accountmodel.LostCredentialResponse
import app.changedata.PhoneNumberChangeListener
import plugin.LegacyPluginBase

class LoginCallback(
    private val owner: LoginController,
    listener: PhoneNumberChangeListener?
) : LegacyPluginBase<LostCredentialResponse>() {
    /**
     * The constructor takes a PhoneNumberChangeListener and keeps it as a LoginListener; when it
     * is null, only twoFactorState is updated.
     */
    private val listener: LoginListener? = listener

    override fun onEventData(obj: ApiResponse<LostCredentialResponse>?, message: String) {
        owner.twoFactorState.value = ApiResult.FailureData(obj?.data, message)
        listener?.onResult(obj?.data, message)
    }

    override fun onEventReady(obj: ApiResponse<LostCredentialResponse>) {
        owner.twoFactorState.value = ApiResult.Success(obj.data)
        listener?.onSuccess()
    }

    override fun onFailure(message: String) {
        owner.twoFactorState.value = ApiResult.FailureData(null, message)
    }
}
