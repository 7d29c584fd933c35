/*
 * Observer for the unstake transaction result. It moves the activity between loading, success
 * navigation, toast and error-dialog states, based on which ApiResult subtype arrives.
 */
package app.earn.unstake

import app.api4.ApiResult
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity
import toast.ToastHelper
import ui.dialog.ErrorDialog
import unstake.Unstake

internal class TransactionStateHandler(private val activity: UnstakingActivity) :
    Function1<ApiResult<Unstake>?, Unit> {
    override fun invoke(state: ApiResult<Unstake>?) {
        // The when has four branches. The else branch also catches a null state, so a null value
        // shows the failed-transaction dialog.
        when (state) {
            is ApiResult.Success -> {
                activity.dismissLoading()
                // Only the event name is sent on success; the first two arguments are empty
                // strings.
                activity.trackEvent(
                    "",
                    "",
                    "ma_unstake_success"
                )
                // Opens the success screen using the icon, asset and name values the activity
                // already holds.
                activity.startActivity(
                    TransactionSuccessActivity.IntentFactory.createIntent(
                        activity,
                        "type_unstaking",
                        activity.urlIconValue,
                        activity.assetValue,
                        activity.assetName,
                        state.data?.amount?.let { app.util.SharedHelpers.truncateDecimals(8, it) },
                        false
                    )
                )
                // Finishing the activity means Back from the success screen does not come back to
                // the unstake form.
                activity.finish()
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                ToastHelper.showToast(
                    activity,
                    state.message.toString(),
                    102,
                    true
                )
            }
            is ApiResult.Empty -> {
                // Empty is treated as in progress and shows the loading indicator.
                activity.showLoading(true)
            }
            else -> {
                activity.dismissLoading()
                ErrorDialog.show(
                    activity,
                    activity.supportFragmentManager,
                    R.string.txt_title_dialog_failed_transaction_unstaking,
                    R.string.txt_description_dialog_failed_transaction_unstaking
                )
            }
        }
    }
}
