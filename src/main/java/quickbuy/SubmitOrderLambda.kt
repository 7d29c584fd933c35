/*
 * Click handler that submits the quick-buy checkout and does nothing when no payment channel id is
 * selected. Otherwise it builds a request from the view model's pair, with underscores removed
 * (e.g. "btc_idr" becomes "btcidr"), and its price. It then posts Empty to checkoutState and calls
 * the repository with a QuickBuyOrderCallback.
 */
package quickbuy

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import quickbuy2.QuickBuyRequest
import quickbuy3.QuickBuyOrderCallback

class SubmitOrderLambda(val fragment: ConfirmationQuickBuyFragment) : Function1<View, Unit> {
  override fun invoke(it: View) {
    val channelCode = fragment.viewModel.selectedPair?.getId()
    if (channelCode != null) {
      val param =
          QuickBuyRequest(
              pair = fragment.viewModel.currentPair.replace("_", ""),
              amount = fragment.viewModel.price.toInt(),
              paymentChannel = channelCode
          )
      val viewModel = fragment.viewModel
      // Empty is posted before the request starts, so observers see a pending state first.
      viewModel.checkoutState.postValue(ApiResult.Empty())
      viewModel.repository.checkout(param, QuickBuyOrderCallback(viewModel))
    }
  }
}
