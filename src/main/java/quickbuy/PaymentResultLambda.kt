/*
 * Handles each checkout result for the quick-buy confirmation screen. Empty shows the progress
 * indicator. Success refreshes the screen, logs an analytics event and navigates to the
 * pending-payment destination with the order id, then finishes the activity. Failure refreshes the
 * screen, logs the message and shows it as a toast. Other result types are ignored.
 */
package quickbuy

import app.analytics2.AnalyticsManager
import app.api4.ApiResult
import contract.PendingPaymentQuickbuyNavigationContract
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import app.navigation2.NavigationHelper
import toast.ToastHelper

class PaymentResultLambda(val fragment: ConfirmationQuickBuyFragment) : Function1<ApiResult<*>, Unit> {
  override fun invoke(response: ApiResult<*>) {
    when (response) {
      is ApiResult.Empty -> fragment.setProgressVisible(true)
      is ApiResult.Success -> {
        fragment.refreshActivity()
        AnalyticsManager.sendEvent(
            "ma_confirm_direct_buy_success",
                mutableMapOf(
                "ma_direct_buy_last_price" to fragment.viewModel.total,
                "ma_direct_buy_estimated_asset" to fragment.purchaseAmount.orEmpty(),
                "ma_direct_buy_payment_channel" to fragment.viewModel.selectedPair?.id.orEmpty()))
        // The order id is read from orderResultLive, so it must be set before Success arrives, or
        // an empty id is passed on.
        val contract =
            PendingPaymentQuickbuyNavigationContract(
                (fragment.viewModel.orderResultLive.value)?.id.orEmpty(),
                true,
            )
        NavigationHelper.done(
            fragment.requireContext(),
            contract.getDestinationClass(false),
            contract.toJSON(),
            null)
        // Finishing after navigation closes the confirmation screen, so back does not return to
        // it.
        fragment.activity?.finish()
      }
      is ApiResult.Failure -> {
        fragment.refreshActivity()
        AnalyticsManager.sendEvent(
            "ma_confirm_direct_buy_failed",
                mutableMapOf("ma_direct_buy_reason" to response.message.orEmpty()))
        ToastHelper.showToast(
            fragment.hostContext, (response as ApiResult.Failure<*>).message.orEmpty(), 102)
      }
      else -> {}
    }
  }
}
