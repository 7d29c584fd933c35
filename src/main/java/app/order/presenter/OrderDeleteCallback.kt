/*
 * Handles the empty-body response of an order delete request, sending errors to the view's
 * delete-specific handler.
 */
package app.order.presenter

import app.text.BaseResponseHandler
import id.co.alrozo.models.response.ResponseModel

internal class OrderDeleteCallback(val presenter: OrderPresenter): BaseResponseHandler<Void?>() {
    override fun onError(error: String?) {
        presenter.view.hideLoading()
        // A null error message only hides the loading indicator; no error is shown.
        error?.let {
            presenter.view.showDeleteError(it)
        }
    }

    override fun onSuccess(responseModel: ResponseModel<Void?>) {
        presenter.view.hideLoading()
        presenter.view.showDeleteSuccess()
    }
}
