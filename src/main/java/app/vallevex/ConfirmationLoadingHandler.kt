/*
 * Reacts to the order-placement result on the confirmation screen. Empty disables the confirm
 * button and shows progress. Success stores the returned order id and starts a
 * ConfirmationTimeoutTimer kept in the fragment's pollTimer. Failure refreshes the activity, shows
 * the message as a toast and re-enables the button. Any other result type does nothing.
 */
package app.vallevex

import app.api4.ApiResult
import app.order.model.OrderCoinResponse
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment
import id.co.alrozo.trade_lite.databinding.ConfirmationValleVexBinding
import toast.ToastHelper

class ConfirmationLoadingHandler(
    private val confirmationFragment: ConfirmationValleVexFragment,
) : Function1<ApiResult<OrderCoinResponse?>, Unit> {
    override fun invoke(apiResult: ApiResult<OrderCoinResponse?>) {
        when (apiResult) {
            is ApiResult.Empty -> {
                val binding = confirmationFragment.binding as ConfirmationValleVexBinding
                binding.confirmButton.isEnabled = false
                confirmationFragment.setProgressVisible(true)
            }

            is ApiResult.Success<OrderCoinResponse?> -> {
                val tag: OrderCoinResponse? = apiResult.data
                tag?.let { response ->
                    val orderId = response.orderId ?: return
                    confirmationFragment.orderId = orderId
                    val timer: ConfirmationTimeoutTimer = ConfirmationTimeoutTimer(
                        confirmationFragment,
                        orderId
                    )
                    // The timer is stored on the fragment before it starts, so the fragment holds
                    // a reference to the running timer.
                    confirmationFragment.pollTimer = timer
                    timer.start()
                }
            }

            is ApiResult.Failure -> {
                confirmationFragment.refreshActivity()
                ToastHelper.showToast(
                    confirmationFragment.requireContext(),
                    apiResult.message ?: "",
                    102,
                    true
                )
                val binding = confirmationFragment.binding as ConfirmationValleVexBinding
                binding.confirmButton.isEnabled = true
            }

            else -> {}
        }
    }
}
