/*
 * Reacts to the order result on the confirmation screen. Empty disables the confirm button and
 * shows progress. Success re-enables the button, refreshes the activity and swaps SuccessFragment
 * into the container. Failure shows the message as a toast, re-enables the button and refreshes
 * the activity. A null result, like any other type, falls to the empty branch.
 */
package app.vallevex

import app.api4.ApiResult
import app.order.model.OrderCoinResponse
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment
import id.co.alrozo.trade_lite.R
import id.co.alrozo.trade_lite.databinding.ConfirmationValleVexBinding
import toast.ToastHelper

class ConfirmationSuccessHandler(
    private val confirmationFragment: ConfirmationValleVexFragment,
) : Function1<ApiResult<OrderCoinResponse?>?, Unit> {
    override fun invoke(apiResult: ApiResult<OrderCoinResponse?>?) {
        when (apiResult) {
            is ApiResult.Empty -> {
                val binding = confirmationFragment.binding as ConfirmationValleVexBinding
                binding.confirmButton.isEnabled = false
                confirmationFragment.setProgressVisible(true)
            }

            is ApiResult.Success<OrderCoinResponse?> -> {
                // On success the confirmation screen is replaced by SuccessFragment in
                // fcvValleVex.
                val binding = confirmationFragment.binding as ConfirmationValleVexBinding
                binding.confirmButton.isEnabled = true
                confirmationFragment.refreshActivity()
                // The activity's manager is used, so the replace acts on a container in the
                // activity's hierarchy rather than inside this fragment.
                val manager = confirmationFragment.requireActivity().supportFragmentManager
                val fragment = SuccessFragment()
                if (!fragment.isAdded) {
                    // commit is asynchronous, so the swap runs on a later main-thread pass, after
                    // this handler returns.
                    manager.beginTransaction()
                        .replace(R.id.fcvValleVex, fragment)
                        .commit()
                }
            }

            is ApiResult.Failure -> {
                // A null message becomes an empty toast text. Here the button is re-enabled before
                // the refresh, the reverse of the order in the Success branch.
                ToastHelper.showToast(
                    confirmationFragment.requireContext(),
                    apiResult.message ?: "",
                    102,
                    true
                )
                val binding = confirmationFragment.binding as ConfirmationValleVexBinding
                binding.confirmButton.isEnabled = true
                confirmationFragment.refreshActivity()
            }

            else -> {}
        }
    }
}
