package syranex

import app.dca.model.DepositPending
import app.main2.ViewModelResult
import util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment

class DepositDataObserver(private val fragment: DepositPendingRetailFragment) :
    (ViewModelResult<*>) -> Unit {

    /**
     * On success, data must be a DepositPending or null. depositPending is stored before the
     * attached check, so it changes even when binding is skipped.
     */
    override fun invoke(result: ViewModelResult<*>) {
        // Mengatur visibilitas progress bar
        if (result.isLoading == true) {
            fragment.setProgressVisible(true)
        } else {
            // Any non-loading result, success or failure, calls refreshActivity.
            fragment.refreshActivity()
        }

        // Memeriksa apakah panggilan API berhasil
        if (result.isSuccess == true) {
            (result.data as DepositPending?)?.let { pending ->
                fragment.depositPending = pending
                // Membind data ke UI jika fragment masih terpasang
                runIfAttached(fragment, PendingRetailBinder(fragment, pending))
            }
        } else {
            // Menampilkan pesan kesalahan jika panggilan API gagal
            result.errorMessage?.let {
                // A failure with a null errorMessage shows nothing.
                runIfAttached(fragment, ShowMessageAction(fragment, it))
            }
        }
    }
}
