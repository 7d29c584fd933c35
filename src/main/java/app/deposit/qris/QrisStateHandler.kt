/*
 * Reacts to each ViewModelResult whose payload is a DepositPending. While loading it shows the
 * progress indicator, and in any other state it calls refreshActivity. A success with data stores
 * the item on the fragment and binds the screen; a failure with a message shows that message as a
 * toast.
 */
package app.deposit.qris

import app.dca.model.DepositPending
import app.main2.ViewModelResult
import util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment

class QrisStateHandler(private val fragment: DepositPendingQrisFragment) : (ViewModelResult<*>) -> Unit {

        override fun invoke(result: ViewModelResult<*>) {
            if (result.isLoading == true) {
                fragment.setProgressVisible(true)
            } else {
                fragment.refreshActivity()
            }

            if (result.isSuccess == true) {
                // The cast throws if data has some other non-null type; a null payload only skips
                // binding.
                val data = result.data as DepositPending?
                data?.let {
                    fragment.depositPending = it
                    runIfAttached(fragment, QrisDetailBinder(fragment, it))
                }
            } else {
                val error = result.errorMessage
                error?.let { runIfAttached(fragment, ShowQrisToastAction(fragment, it)) }
            }
        }
    }
