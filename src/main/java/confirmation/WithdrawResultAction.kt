/*
 * Applies a ViewModelResult to the confirmation screen. It shows or dismisses the loader from
 * isLoading. On success it opens the check-email screen and finishes with RESULT_OK; otherwise it
 * clears the PIN and shows the error.
 */
package confirmation

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import binding.WithdrawConfirmationBinding
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawCheckEmailActivity
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawConfirmationActivity
import app.main2.ViewModelResult
import toast.ToastHelper

class WithdrawResultAction(
    private val activity: WithdrawConfirmationActivity,
    private val savedState: Bundle?
) : (ViewModelResult<*>) -> Unit {

    override fun invoke(result: ViewModelResult<*>) {
        // Only an explicit true counts: a null isLoading dismisses the loader, and a null
        // isSuccess takes the failure branch below.
        if (result.isLoading == true) activity.showLoading(true) else activity.dismissLoading()

        if (result.isSuccess == true) {
            activity.sendTrackingEvent("ma_withdraw_idr_request", null)
            activity.startActivity(Intent(activity.context, WithdrawCheckEmailActivity::class.java))

            val intent = Intent().apply { putExtra("flag_success", "success") }
            // On success, both the PIN and the account id are cleared from the activity fields and
            // removed from savedState before the result is set.
            activity.pin = null
            savedState?.remove("pin")

            activity.accountId = null
            savedState?.remove("withdraw_account_id")
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        } else {
            // On failure only the PIN is cleared; the account id is kept.
            activity.pin = null
            savedState?.remove("pin")
            // Without an error message, nothing is shown and the submit button keeps its state.
            // With one, the toast also needs a context, but the button is re-enabled either way.
            result.errorMessage?.let { message ->
                activity.context?.let {
                    ToastHelper.showToast(
                        it,
                        message,
                        102,
                        duration = 106
                    )
                }
                (activity.binding!! as WithdrawConfirmationBinding).buttonSubmit.isEnabled = true
            }
        }
    }
}
