/*
 * Adapts a plugin's response events to a SuccessCallback. A ready event passes its data to
 * onSuccess, and a data event passes its possibly-null body and message to onError.
 */
package account.delete

import app.api4.ApiResponse
import app.common.callback.SuccessCallback
import app.deleteaccount.DeleteAccountResponse2
import plugin.LegacyPluginBase

class DeleteAccountCallbackAdapter(
    delegate: DeleteAccountVerificationCallback
) : LegacyPluginBase<DeleteAccountResponse2>() {
    private val delegate: SuccessCallback<DeleteAccountResponse2?> = delegate

    override fun onEventReady(event: ApiResponse<DeleteAccountResponse2>) {
        delegate.onSuccess(event.data)
    }

    override fun onEventData(
        data: ApiResponse<DeleteAccountResponse2>?,
        message: String
    ) {
        delegate.onError(data?.data, message)
    }

    /**
     * Failures go to the delegate's onError with no response body.
     */
    override fun onFailure(errorMessage: String?) {
        // A null error message becomes an empty string, because onError takes a non-null message.
        delegate.onError(null, errorMessage.orEmpty())
    }
}
