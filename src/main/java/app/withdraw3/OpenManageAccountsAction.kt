/*
 * Opens ManageWithdrawAccountListActivity through the activity's addAccountLauncher and passes the
 * activity's current accounts list as an extra.
 */
package app.withdraw3

import android.content.Intent
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity
import id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list.ManageWithdrawAccountListActivity

internal class OpenManageAccountsAction(private val activity: WithdrawAccountListActivity) : Function0<Unit> {

    override fun invoke() {
        activity.addAccountLauncher.launch(
            Intent(activity, ManageWithdrawAccountListActivity::class.java).apply {
                // This is the same accounts list that WithdrawAccountListObserver clears and
                // refills on each successful load.
                putExtra("KEY_LIST_ACCOUNT", activity.accounts)
            }, null
        )
    }

}
