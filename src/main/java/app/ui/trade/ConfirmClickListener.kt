/*
 * Click handler that submits the confirmation screen's pending order through its view model.
 */
package app.ui.trade

import android.view.View
import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity

class ConfirmClickListener(
    private val activity: OrderConfirmationActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.viewModel.submitOrder()
    }
}
