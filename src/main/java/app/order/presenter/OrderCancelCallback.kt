/*
 * Handles the empty-body response of an order cancel request and reports the result to the
 * presenter's view.
 */
package app.order.presenter

import app.text.BaseResponseHandler
import id.co.alrozo.models.response.ResponseModel

internal class OrderCancelCallback(val presenter: OrderPresenter): BaseResponseHandler<Void?>() {
    override fun onError(error: String?) {
        presenter.view.hideLoading()
        // A null error message only hides the loading indicator; nothing is shown.
        error?.let {
            presenter.view.showError(it)
        }
    }

    override fun onSuccess(responseModel: ResponseModel<Void?>) {
        presenter.view.hideLoading()
        presenter.view.showCancelSuccess()
    }
}
