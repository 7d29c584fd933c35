/*
 * Turns the pre-register reply into RegistrationViewModel's verdictResult and stamps the token
 * given at construction onto a successful response. Failures are posted while success is set
 * directly, so onEventReady must run on the main thread.
 */
package app.account.registration

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase
import registration.PreRegisterIDPResponse

class RegisterCallback(
    private val username: String?,
    private val owner: RegistrationViewModel
) : LegacyPluginBase<PreRegisterIDPResponse>() {

    override fun onEventData(obj: ApiResponse<PreRegisterIDPResponse>?, message: String) {
        owner.verdictResult.postValue(ApiResult.FailureData(obj?.data, message))
    }

    override fun onEventReady(obj: ApiResponse<PreRegisterIDPResponse>) {
        // Assumes data is present; the token from submitVerdict arrives here under the name
        // username.
        obj.data.setToken(username)
        owner.verdictResult.value = ApiResult.Success(obj.data)
    }

    override fun onFailure(message: String) {
        owner.verdictResult.postValue(ApiResult.FailureData(null, message))
    }
}
