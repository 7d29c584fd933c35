/*
 * Turns the language request's outcome into an ApiResult on the view model's language LiveData.
 */
package app.settings3

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class LanguageResultCallback(
    private val viewModel: AccountSettingsViewModel) : LegacyPluginBase<Void>() {

    override fun onError(message: String) {
        // postValue lets either callback run off the main thread.
        viewModel.mutableLanguage.postValue(ApiResult.Failure(message))
    }

    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.mutableLanguage.postValue(ApiResult.Success(response.data))
    }
}
