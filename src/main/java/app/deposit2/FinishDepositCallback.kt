package app.deposit2

import android.app.Activity
import android.content.Intent
import app.listeners.ValueListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity

/**
 * The "understood" button of the sent-confirmation dialog: the confirmation closes with OK and
 * finish_deposit, so the pending deposit behind it closes too, and refresh, so the lists reload.
 */
class FinishDepositCallback(
    private val activity: DepositConfirmationActivity
) : ValueListener {
    override fun onValue(value: Any?) {
        val result = Intent()
        result.putExtra("finish_deposit", true)
        result.putExtra("refresh", true)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
