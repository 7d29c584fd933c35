/*
 * Runs the account deletion request and passes each of its three outcomes to the view. Every
 * outcome first hides the loading indicator shown at the start. Success reports completion, and
 * failure or error hands a message and any response data to the view's result display.
 */
package deleteaccount.confirm

import android.content.Context
import api.DeleteAccountRequest
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.models.response.deleteaccount.DeleteAccountResponse
import id.co.alrozo.ui.bases.BasePresenter
import app.text.BaseResponseHandler

class DeleteAccountPresenter(context: Context) : BasePresenter<DeleteAccountView>(context) {

    fun deleteAccount(
        authorization: String?,
        pin: String?,
        signedData: String?,
        twoFactorField: Map<String, String>,
    ) {
        view.showLoading()
        val repository = storage
        // The repository is passed into the request itself along with the credentials, and the
        // anonymous handler reaches the presenter's view directly.
        repository.requestExecutor.execute(DeleteAccountRequest(repository, authorization, pin, signedData, twoFactorField), object : BaseResponseHandler<DeleteAccountResponse>() {
            override fun onSuccess(model: ResponseModel<DeleteAccountResponse>) {
                view.hideLoading()
                view.showDeleteComplete()
            }

            override fun onFailure(model: ResponseModel<DeleteAccountResponse>?, baseUrl: String?) {
                view.hideLoading()
                // On failure, baseUrl fills the message slot of showDeleteResult, together with
                // the response data if a model came back.
                view.showDeleteResult(baseUrl, model?.data)
            }

            override fun onError(message: String?) {
                view.hideLoading()
                // An error takes the same result path as a failure but never carries response
                // data.
                view.showDeleteResult(message, null)
            }
        })
    }
}
