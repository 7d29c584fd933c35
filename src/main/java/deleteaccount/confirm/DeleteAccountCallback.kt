/*
 * Handles the response of a delete-account text request. On success or error it first hides
 * loading, then shows the returned text or the error message.
 */
package deleteaccount.confirm

import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.models.response.deleteaccount.DeleteAccountText
import app.text.BaseResponseHandler

class DeleteAccountCallback(private val presenter: DeleteAccountPresenter) : BaseResponseHandler<DeleteAccountText>() {
    override fun onSuccess(model: ResponseModel<DeleteAccountText>) {
        presenter.view.hideLoading()
        presenter.view.showText(model.data.text)
    }

    override fun onError(message: String?) {
        presenter.view.hideLoading()
        // A null message only hides loading and shows no error.
        message?.let { presenter.view.showError(it) }
    }
}
