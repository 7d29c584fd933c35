/*
 * Handles the result of fetching an order's details on the confirmation screen. A non-null body
 * passes its three filled quantities, any of which may be null, to showSuccessScreen. Success with
 * a null body starts a ConfirmationPollTimer for the stored order id. Failure shows a non-null
 * message as a toast, and other result types are ignored.
 */
package app.vallevex

import app.api4.ApiResult
import app.order.model.OrderHistoryDetailResponse
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment
import toast.ToastHelper

class ConfirmationQuoteHandler(
    private val confirmationFragment: ConfirmationValleVexFragment,
) : Function1<ApiResult<OrderHistoryDetailResponse?>, Unit> {
    override fun invoke(apiResult: ApiResult<OrderHistoryDetailResponse?>) {
        when (apiResult) {
            is ApiResult.Success<OrderHistoryDetailResponse?> -> {
                val data: OrderHistoryDetailResponse? = apiResult.data
                if (data != null) {
                    val filledQuantity: String? = data.filledQuantity
                    val filledQuantityIdr: String? = data.filledQuantityIdr
                    val filledQuantityUsdt: String? = data.filledQuantityUsdt
                    confirmationFragment.showSuccessScreen(
                        filledQuantity,
                        filledQuantityIdr,
                        filledQuantityUsdt
                    )
                } else {
                    // Without a stored order id there is nothing to poll, so the branch returns.
                    val orderId = confirmationFragment.orderId ?: return
                    // countdownTimer acts as a guard: while it stays set, repeated empty results
                    // start at most one poll timer.
                    if (confirmationFragment.countdownTimer == null) {
                        val timer: ConfirmationPollTimer =
                            ConfirmationPollTimer(confirmationFragment, orderId)
                        confirmationFragment.countdownTimer = timer
                        timer.start()
                    }
                }
            }

            is ApiResult.Failure -> {
                // A null failure message shows no toast. This handler uses hostContext, where the
                // other handlers use requireContext.
                val tag: String? = apiResult.message
                tag?.let { confirmationQuoteHandler ->
                    ToastHelper.showToast(
                        confirmationFragment.hostContext,
                        confirmationQuoteHandler,
                        102,
                        true
                    )
                }
            }

            else -> {}
        }
    }
}
