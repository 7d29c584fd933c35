package app.withdraw.callbacks

import android.content.Intent
import app.navigation.WithdrawMethodItemContract
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity
import id.co.alrozo.feature.fund.wd.idr.ui.method_list.WithdrawMethodListActivity
import withdraw.account.WithdrawAccountStore
import withdraw3.WithdrawMethodModel

internal class OpenMethodItemLambda(
    private val activity: WithdrawMethodListActivity,
    private val method: WithdrawMethodModel
) : Function0<Unit> {
    override operator fun invoke() {
        // Without a context nothing is launched and no dialog is shown.
        val ctx = activity.context ?: return
        // Once the account limit is reached, the limit dialog is shown instead of the form
        if (!(WithdrawAccountStore.isLimitEnabled() &&
                WithdrawAccountStore.accountCount() >= WithdrawAccountStore.maxAccounts())
        ) {
            val intent = Intent(ctx, WithdrawMethodItemActivity::class.java)
            intent.putExtra("key_type", method.id)
            // The method item screen reads the picked method from its navigation contract.
            intent.putExtra("KEY_NAVIGATION", WithdrawMethodItemContract(method.id).toJSON())
            activity.methodItemLauncher.launch(intent, null)
            return
        }

        // The limit dialog is keyed by the same method id.
        activity.showLimitDialog(method.id)
    }
}
