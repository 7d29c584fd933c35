/*
 * Observer for deposit status strings. It drives the progress state, then reacts to the two known
 * statuses. "settlement" stops the countdown, resets the expiry text and shows a success dialog
 * whose button runs ExpiryDialogListener. "expire" stops the countdown and disables the submit
 * button. Any other status string, such as "pending", changes nothing past the progress handling.
 */
package deposit.pending.directlink

import app.dialogs.DialogHelper
import app.main2.ViewModelResult
import app.ui.binding2.DepositPendingBinding
import app.util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment
import id.co.alrozo.wallet_idr.R
import toast.ToastHelper

class PendingStatusHandler(
    private val fragment: DepositPendingLinkFragment
) : (ViewModelResult<String>) -> Unit {
    override fun invoke(
        result: ViewModelResult<String>
    ) {
        if (result.isLoading == true) {
            fragment.setProgressVisible(true)
        } else {
            fragment.refreshActivity()
        }
        if (result.isSuccess == true) {
            result.data?.let {
                // The comparisons are exact and case-sensitive, so "Settlement" falls through with
                // no effect.
                when (it) {
                    "settlement" -> {
                        // The countdown is stopped before the dialog so the expiry text set below
                        // is not overwritten by a later tick.
                        fragment.stopCountdown()
                        fragment.runIfAttached {
                            val binding = fragment.binding as DepositPendingBinding
                            binding.tvExpiredTime.text =
                                fragment.hostContext.resources.getString(R.string.default_expired_time)
                            val title = fragment.hostContext.resources.getString(R.string.payment_success_title)
                            // The success description is formatted with the method name taken from
                            // the current binding.
                            val desc = fragment.hostContext.resources.getString(
                                R.string.payment_success_desc, (
                                        fragment.binding as DepositPendingBinding).tvDepositMethodName.text
                            )
                            val confirmBtnText = fragment.hostContext.resources.getString(R.string.check_idr_balance)
                            // Confirming the dialog finishes or navigates with the pending list
                            // opened.
                            val listener = ExpiryDialogListener(fragment)
                            DialogHelper.showSingleButtonDialog(
                                title,
                                desc,
                                confirmBtnText,
                                listener,
                                fragment.parentFragmentManager
                            )
                        }
                    }

                    "expire" -> {
                        // Unlike the settlement branch, this one is not wrapped in runIfAttached,
                        // so the binding cast runs even when the fragment is detached.
                        fragment.stopCountdown()
                        with(fragment.binding as DepositPendingBinding) {
                            btnSubmit.isEnabled = false
                        }
                    }
                }

            }
        } else {
            result.errorMessage?.let {
                fragment.runIfAttached {
                    ToastHelper.showToast(fragment.hostContext, it, 102)
                }
            }
        }
    }
}
