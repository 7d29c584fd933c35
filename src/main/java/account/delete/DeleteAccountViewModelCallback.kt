/*
 * Turns plugin events for the delete-account text request into ApiResult values on the view
 * model's state: Success with the response data, or Failure with the message.
 */
package account.delete

import app.api4.ApiResponse
import app.api4.ApiResult
import app.deleteaccount.DeleteAccountTextResponse
import plugin.LegacyPluginBase

class DeleteAccountViewModelCallback(
    private val viewModel: DeleteAccountViewModel2
) : LegacyPluginBase<DeleteAccountTextResponse>() {

    override fun onEventReady(event: ApiResponse<DeleteAccountTextResponse>) {
        // Assigning value directly means these events must arrive on the main thread, because
        // LiveData.setValue throws otherwise.
        viewModel.mutableState.value = ApiResult.Success(event.data)
    }

    override fun onFailure(errorMessage: String?) {
        viewModel.mutableState.value = ApiResult.Failure(errorMessage)
    }
}
