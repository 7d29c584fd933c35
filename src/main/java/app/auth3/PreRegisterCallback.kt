/*
 * Maps pre-registration responses onto _preRegisterResult, which LoginStateObserver consumes.
 * onEventData and onError become FailureData, with or without a body. onEventReady becomes
 * Success.
 */
package app.auth3

import app.api4.ApiResponse
import app.api4.ApiResult
import canary.CreatePasswordResponse
import plugin.LegacyPluginBase

class PreRegisterCallback(private val viewModel: LoginViewModel) : LegacyPluginBase<CreatePasswordResponse>() {

    /**
     * A null response leaves the payload null, which the observer treats as having no error list.
     */
    override fun onEventData(data: ApiResponse<CreatePasswordResponse>?, message: String) {
        viewModel._preRegisterResult.postValue(ApiResult.FailureData(data?.data, message))
    }

    /**
     * Posts a failure with no response body, so the screen learns the request failed.
     */
    override fun onError(message: String?) {
        viewModel._preRegisterResult.postValue(ApiResult.FailureData(null, message.orEmpty()))
    }

    override fun onEventReady(data: ApiResponse<CreatePasswordResponse>) {
        viewModel._preRegisterResult.postValue(ApiResult.Success(data.data))
    }
}
