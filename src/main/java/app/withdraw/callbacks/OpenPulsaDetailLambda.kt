/*
 * Opens the pulsa account form from the method list, or the limit dialog when no more pulsa
 * accounts may be added. The form is blocked only when limits are enabled and the pulsa count has
 * reached the maximum.
 */
package app.withdraw.callbacks

import android.content.Intent
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity
import id.co.alrozo.feature.fund.wd.idr.ui.method_list.WithdrawMethodListActivity
import withdraw.account.WithdrawAccountStore
import withdraw3.WithdrawMethodModel

internal class OpenPulsaDetailLambda(
    private val activity: WithdrawMethodListActivity,
    private val method: WithdrawMethodModel
) : Function0<Unit> {
    override operator fun invoke() {
        // Without a context no intent can be built, so nothing happens.
        val ctx = activity.context ?: return
        // Once the pulsa account limit is reached, the limit dialog is shown instead of the form
        if (!(WithdrawAccountStore.isLimitEnabled() &&
                WithdrawAccountStore.pulsaAccountCount() >= WithdrawAccountStore.maxPulsaAccounts())
        ) {
            // Example: with limits enabled and a maximum of 3, a count of 2 reaches this form,
            // while a count of 3 shows the dialog instead.
            val intent = Intent(ctx, WithdrawPulsaAccountDetailActivity::class.java)
            intent.putExtra("key_account", WithdrawAccountModel())
            activity.pulsaDetailLauncher.launch(
                intent,
                null
            )
            return
        }

        activity.showLimitDialog(method.id)
    }
}
