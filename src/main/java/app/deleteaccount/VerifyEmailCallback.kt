package app.deleteaccount

import app.text.BaseResponseHandler
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountsteptwo.DeleteAccountVerifyEmailPresenter

/**
 * Result of the delete-account confirmation email request: loading is hidden first, then the
 * view hears that the email went out, or gets the failure message ("" when there is none).
 */
class VerifyEmailCallback(private val presenter: DeleteAccountVerifyEmailPresenter) :
    BaseResponseHandler<Void>() {

    override fun onSuccess(model: ResponseModel<Void>?) {
        presenter.view?.hideLoading()
        presenter.view?.onEmailSent()
    }

    override fun onFailure(message: String?) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message ?: "")
    }
}
