package ui.lockaccount

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.lock_account.LockAccountActivity

/**
 * Click handler that starts the emergency account lock; the outcome is written back into
 * mutableResult by LockAccountCallback.
 */
class LockClickHandler(private val activity: LockAccountActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.run {
            // Show the loading state before the lock request is sent
            mutableResult.value = ApiResult.Empty()
            // The callback later replaces the Empty value with Success or Failure on the same
            // LiveData.
            accountRepository.handleResult(LockAccountCallback(this))
        }
    }
}
