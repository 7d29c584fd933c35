/*
 * Reacts to each confirmation result on the withdraw screen. It first shows or dismisses the
 * loading indicator. On success it opens WithdrawConfirmationActivity through
 * confirmationLauncher, passing the selected account, its type, the amount and the whitelist flag.
 * Otherwise it shows the message through ShowMessageAction via runIfAlive.
 */
package app.withdraw

import android.content.Intent
import app.feature.GeneralUseCase
import app.main2.ViewModelResult
import app.util.runIfAlive
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawConfirmationActivity
import withdraw3.WithdrawConfirmationModel

internal class WithdrawResultHandler(
    private val activity: WithdrawActivity
) : (ViewModelResult<WithdrawConfirmationModel>) -> Unit {
    override fun invoke(result: ViewModelResult<WithdrawConfirmationModel>) {
        if (result.isLoading == true) {
            activity.showLoading(true)
        } else {
            activity.dismissLoading()
        }
        // A null isSuccess counts as failure, so it takes the message branch.
        if (result.isSuccess == true) {
            // The screen opens only when data, context, account id and amount are all non-null;
            // otherwise a success result only dismisses loading.
            result.data?.let { confirmationModel ->
                activity.context?.let { ctx ->
                    activity.selectedAccountId?.let { accountId ->
                        activity.unusedText?.let { nominal ->
                            var isWhitelisted: Boolean = false
                            // Only the exact string "true" yields true; "TRUE", "1" or a null
                            // account leave the flag false.
                            if (activity.selectedWithdrawAccount?.isWhitelisted?.toBooleanStrictOrNull() == true) {
                                GeneralUseCase.accessByFunction
                                isWhitelisted = true
                            }
                            val accountType: String? = activity.selectedWithdrawAccount?.type

                            val intent = Intent(ctx, WithdrawConfirmationActivity::class.java)
                            intent.putExtra("withdraw_account_id", accountId)
                            intent.putExtra("model_confirmation", confirmationModel)
                            intent.putExtra("wd_account_type", accountType)
                            intent.putExtra("key_withdraw_amount", nominal)
                            // Sent as the string "true" or "false", not as a Boolean extra.
                            intent.putExtra("is_whitelisted", isWhitelisted.toString())
                            activity.confirmationLauncher.launch(intent, null)
                        }
                    }
                }
            }
        } else {
            activity.runIfAlive(ShowMessageAction(result, activity))
        }
    }
}
