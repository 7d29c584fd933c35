/*
 * Presenter for OrderView holding two fixed string values.
 */
package app.order.presenter

import android.content.Context

import id.co.alrozo.ui.bases.BasePresenter

class OrderPresenter(context: Context): BasePresenter<OrderView>(context) {

    val code = "1"

    val action = "delete"

}
