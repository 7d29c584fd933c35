/*
 * Suspend body launched by NikSubmitClickListener. It posts Empty to resultState, then hands the
 * NIK to the repository with a callback object. That callback posts Failure with the message, or
 * Success with the response data.
 */
package identity

import app.api4.ApiResponse
import app.api4.ApiResult
import app.model.ValidateNikModel
import plugin.LegacyPluginBase

/**
 * Coroutine body that starts the NIK validation and posts its progress and result
 * into `viewModel.resultState`.
 */
class ValidateNikCoroutine(
    private val viewModel: IdentityFormViewModel,
    private val nik: String,
) {
    suspend fun invokeSuspend() {
        // postValue is used so that these updates may come from a thread other than the main
        // thread.
        viewModel.resultState.postValue(ApiResult.Empty())
        viewModel.repository.onNamed(
            object : LegacyPluginBase<ValidateNikModel>() {
                override fun onFailure(message: String?) {
                    viewModel.resultState.postValue(ApiResult.Failure(message))
                }

                override fun onEventReady(response: ApiResponse<ValidateNikModel>) {
                    viewModel.resultState.postValue(ApiResult.Success(response.data))
                }
            },
            nik
        )
    }
}
