/*
 * On each market trade, stores the trade's price on the fragment. If the attention notice is still
 * hidden and that price differs from the view model's total, it shows the notice and unchecks the
 * agreement box, so the user must agree again.
 */
package quickbuy

import android.view.View
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import quickbuy2.MarketTradesModel
import ui.binding5.ConfirmationBinding

class PriceUpdateLambda(val fragment: ConfirmationQuickBuyFragment) : Function1<MarketTradesModel, Unit> {
  override fun invoke(trade: MarketTradesModel) {
    fragment.pairCode = trade.getPrice()
    val b = fragment.binding as ConfirmationBinding
    if (b.llAttention.visibility != View.VISIBLE &&
      fragment.viewModel.total != trade.getPrice()) {
      b.llAttention.visibility = View.VISIBLE
      b.cbAgree.isChecked = false
    }
  }
}
