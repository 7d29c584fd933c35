/*
 * Relays a result with no response body into mutableBradaRo. Because the body is Void, Success
 * carries the response message instead of data, and Failure carries the error message.
 */
package app.settings3

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class VoidSettingCallback(val viewModel: AccountSettingsViewModel) : LegacyPluginBase<Void>() {
    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.mutableBradaRo.value = ApiResult.Success(response.message)
    }

    override fun onFailure(message: String) {
        viewModel.mutableBradaRo.value = ApiResult.Failure(message)
    }
}
