package deleteaccount

import app.text.BaseResponseHandler
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.models.response.deleteaccount.DeleteAccountText
import reason.DeleteAccountReasonPresenter

/**
 * The answer to the submitted delete-account reason. Loading is hidden on every path. A status
 * code in the answer goes to the screen's onServerCode (reload, verify email, confirm); an answer
 * without one, or with the success code 200, means the reason was taken, and the screen asks
 * first when the answer has a text.
 */
class DeleteAccountCallback(private val presenter: DeleteAccountReasonPresenter) : BaseResponseHandler<DeleteAccountText>() {
    override fun onSuccess(model: ResponseModel<DeleteAccountText>) {
        presenter.view.hideLoading()
        val code = model.code
        if (!code.isNullOrEmpty() && code != "200") {
            presenter.view.onServerCode(code)
        } else {
            presenter.view.onReasonSubmitted(!model.data?.text.isNullOrEmpty())
        }
    }

    override fun onError(message: String?) {
        presenter.view.hideLoading()
        presenter.view.onError(message ?: "")
    }
}
