package deletereason

import app.text.BaseResponseHandler
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.models.response.deleteaccount.DeleteAccountText
import reason.DeleteAccountReasonPresenter

/**
 * Hands the reloaded delete-account reasons to the presenter's view, as the presenter's own load
 * does: the text and the reasons on success, the message on an error or a failed load.
 */
class DeleteAccountReasonCallback(private val presenter: DeleteAccountReasonPresenter) :
    BaseResponseHandler<DeleteAccountText>() {

    override fun onSuccess(model: ResponseModel<DeleteAccountText>) {
        presenter.view.onReasonsLoaded(model.data?.text, model.data?.reason)
    }

    override fun onError(message: String?) {
        presenter.view.onError(message ?: "")
    }

    override fun onFailure(model: ResponseModel<DeleteAccountText>?, message: String?) {
        presenter.view.onLoadFailed(message ?: "")
    }
}
