/*
 * Sends a recovery confirmation through the local store and routes the outcome back to the view.
 */
package app.recovery

import android.content.Context
import app.storage.StorageRequest
import app.text.BaseResponseHandler
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.models.response.deleteaccount.DeleteAccountResponse
import id.co.alrozo.ui.bases.BasePresenter

class RecoveryConfirmationPresenter(context: Context) : BasePresenter<RecoveryConfirmView>(context) {
    fun confirmRecovery(pin: String, signedData: String, twoFactorField: Map<String, String>) {
        // Loading is shown before the request, and both outcomes handled below hide it again
        // before reporting.
        view.showLoading()
        storage.localStore.execute(
            StorageRequest(
                storage,
                pin,
                signedData,
                twoFactorField,
                2
            ), object : BaseResponseHandler<DeleteAccountResponse>() {
                override fun onNetworkError(message: String?) {
                }

                override fun onFailure(response: ResponseModel<DeleteAccountResponse>?, message: String?) {
                    view.hideLoading()
                    // The error list comes from the response's errorType and is null when the
                    // response or its data is null, so the view must accept null.
                    view.showFailedVerify(message, response?.data?.errorType)
                }

                override fun onError(response: ResponseModel<DeleteAccountResponse>?) {
                    view.hideLoading()
                    view.onRecoveryFailed()
                }
            })
    }
}
