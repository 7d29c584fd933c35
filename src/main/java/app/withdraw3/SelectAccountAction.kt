/*
 * Stores the given account in preferences as the primary withdraw account, then returns an empty
 * RESULT_OK intent and closes the list screen.
 */
package app.withdraw3

import android.app.Activity
import android.content.Intent
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity
import database2.PrefsHelper

class SelectAccountAction(private val activity: WithdrawAccountListActivity) :
    Function1<WithdrawAccountModel, Unit> {

    override fun invoke(account: WithdrawAccountModel) {
        // Save the chosen account as primary, then close with RESULT_OK
        activity.context?.let {
            // Skipped when there is no context, but the result and finish below still run;
            // WithdrawAccountListObserver reads back this same key and store name.
            PrefsHelper.write(
                it,
                "primary_wd_account",
                account,
                "shared_primary_wd_account",
                null
            )
        }

        val intent = Intent()
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

}
