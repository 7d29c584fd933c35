package app.order.presenter

import app.base.RequestCallback

/**
 * Delete failures go to showDeleteError, while cancel and close failures use showError.
 */
interface OrderView: RequestCallback {

    fun showError(e: String)

    fun showDeleteError(e: String)

    fun showCloseSuccess()

    fun showCancelSuccess()

    fun showDeleteSuccess()
}
