package syranex

import app.main2.ViewModelResult
import util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment

class DepositStateObserver(private val fragment: DepositPendingRetailFragment) :
    (ViewModelResult<*>) -> Unit {

    /**
     * On success, data must be a String or null, or the cast throws. Its value is unused; only
     * non-null triggers navigation.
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
            (result.data as String?)?.let {
                // Menjalankan aksi jika fragment masih terpasang
                runIfAttached(fragment, NavigateBackAction(fragment))
            }
        } else {
            // Menampilkan pesan kesalahan jika panggilan API gagal
            result.errorMessage?.let {
                // A failure with a null errorMessage shows nothing.
                runIfAttached(fragment, ShowErrorMessageAction(fragment, it))
            }
        }
    }
}
