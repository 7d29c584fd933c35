/*
 * Restarts the withdraw manager's flow with a string map built from the confirmation screen's
 * amount, account and whitelist state, plus fixed flags.
 */
package confirmation

import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawConfirmationActivity
import id.co.alrozo.wd_idr.R

class CitcallVerifyAction(
    private val activity: WithdrawConfirmationActivity
) : () -> Unit {

    override fun invoke() {
        // Returns early without touching the manager when the activity's context is null.
        activity.context ?: return
        val data = hashMapOf<String, String>()

        // A missing amount or account id is sent as an empty string rather than left out, so every
        // key is always present in the map.
        data["withdraw_amount"] = activity.withdrawAmount ?: ""
        data["withdraw_account_id"] = activity.accountId ?: ""
        data["called_from"] = "callback"
        data["wd_type"] = "wd_idr"
        data["replace_biometric_with_gauth"] = "true"
        data["is_whitelist"] = activity.isWhitelisted.toString()
        data["KEY_NAME_FINISH_ALL_ACTIVITY"] = "false"
        data["citcall_text"] = activity.resources.getString(R.string.biometric_verify_with_other_method)

        // The manager is reset before initFlow, so the new flow starts from this map alone.
        activity.withdrawManager.reset()
        activity.withdrawManager.initFlow(data)
    }
}
