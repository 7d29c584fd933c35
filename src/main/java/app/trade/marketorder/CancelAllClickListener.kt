/*
 * Opens the cancel-all confirmation dialog in the fragment's child fragment manager. Completing it
 * runs CancelAllOrdersCallback, which asks the order view model to cancel all orders.
 */
package app.trade.marketorder

import android.view.View
import id.co.alrozo.usstock.trade.ui.market.CancelAllOrderDialog
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class CancelAllClickListener(
    private val fragment: MarketOrderFragment
) : Function1<View, Unit> {

    override fun invoke(v: View) {

        CancelAllOrderDialog().run {

            listener = CancelAllOrdersCallback(fragment = fragment)
            show(fragment.childFragmentManager, "CancelAllOrderDialog")
        }
    }
}
