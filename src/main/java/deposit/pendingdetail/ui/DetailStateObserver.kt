/*
 * Renders each detail result on DepositPendingDetailActivity. It first toggles the loading
 * indicator. On success it shows the deposit and swaps in a detail fragment picked from
 * paymentCategory and then paymentChannel. On failure it marks the error state and toasts the
 * message. For the notification, QRIS, link and retail fragments, the static isNewDeposit is
 * written from activity.openDeposit just before the fragment is created.
 */
package deposit.pendingdetail.ui

import app.dca.model.DepositPending
import app.main2.ViewModelResult
import app.util.runIfAlive
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_transfer.DepositPendingDirectTransferFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.va.DepositPendingVaFragment
import toast.ToastHelper

class DetailStateObserver(
    private val activity: DepositPendingDetailActivity,
) : (ViewModelResult<DepositPending>) -> Unit {
    override fun invoke(viewModelResult: ViewModelResult<DepositPending>) {
        // A null isLoading counts as not loading and dismisses the indicator.
        if (viewModelResult.isLoading == true) {
            activity.showLoading(true)
        } else {
            activity.dismissLoading()
        }

        // isSuccess is compared with true and with false. A null value leaves the screen unchanged
        // apart from the loading state.
        if (viewModelResult.isSuccess == true) {
            viewModelResult.data?.let { deposit ->
                activity.showDeposit(deposit)
                val type = deposit.paymentCategory
                if (type == "emoney") {
                    // Example: category "emoney" with channel "duitku_shopeepay" gives the QRIS
                    // fragment. An emoney channel not in either list falls to the link fragment.
                    when (deposit.paymentChannel) {
                        "duitku_ovo", "jenius_pay", "xendit_kki_ovo" -> {
                            activity.refreshRequired = true
                            DepositPendingNotificationFragment.isNewDeposit = activity.openDeposit
                            activity.replaceDetailFragment(DepositPendingNotificationFragment())
                        }

                        "xendit_kki_qris_dana", "duitku_shopeepay" -> {
                            activity.refreshRequired = true
                            DepositPendingQrisFragment.isNewDeposit = activity.openDeposit
                            activity.replaceDetailFragment(DepositPendingQrisFragment())
                        }

                        else -> {
                            activity.refreshRequired = true
                            DepositPendingLinkFragment.isNewDeposit = activity.openDeposit
                            activity.replaceDetailFragment(DepositPendingLinkFragment())
                        }
                    }
                } else if (type == "retail") {
                    activity.refreshRequired = true
                    DepositPendingRetailFragment.isNewDeposit = activity.openDeposit
                    activity.replaceDetailFragment(DepositPendingRetailFragment())
                } else if (deposit.paymentChannel == "direct_bca_transfer") {
                    activity.refreshRequired = true
                    activity.replaceDetailFragment(DepositPendingDirectTransferFragment())
                } else {
                    // This is the fallback for every other case, including a null category. It
                    // sets neither refreshRequired nor isNewDeposit.
                    activity.replaceDetailFragment(DepositPendingVaFragment())
                }
            }
        } else if (viewModelResult.isSuccess == false) {
            // The error state is set even when errorMessage is null, in which case no toast
            // follows.
            activity.setErrorState(true)
            viewModelResult.errorMessage?.let { message ->
                activity.runIfAlive {
                    activity.context?.let { ToastHelper.showToast(it, message, 102) }
                }
            }
        }
    }
}
