package quickbuy

import android.view.View
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import quickbuy2.MarketTradesModel

/**
 * Stores each new trade price. A price that differs from the confirmed total reveals the notice
 * and unticks the confirm box, so the user must confirm again.
 */
class PriceUpdateLambda(val fragment: ConfirmationQuickBuyFragment) : Function1<MarketTradesModel, Unit> {
  override fun invoke(trade: MarketTradesModel) {
    fragment.pairCode = trade.getPrice()
    val b = (fragment.binding!!)
    // Only the first change acts. Once the notice is visible, later changes leave the checkbox
    // alone.
    if (b.priceChangedLayout.visibility != View.VISIBLE &&
      fragment.viewModel.total != trade.getPrice()) {
      b.priceChangedLayout.visibility = View.VISIBLE
      b.confirmCheckBox.isChecked = false
    }
  }
}
