/*
 * Maps an ApiResult to what the coin transaction screen shows. A success hides the loading state
 * and starts another activity by class name, a failure shows its own message in a toast, Empty
 * turns loading on, and any other result, null included, shows a generic failed-load toast.
 */
package app.cointransaction

import android.content.Intent
import app.api4.ApiResult
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity
import id.co.alrozo.history.R
import toast.ToastHelper

class TransactionResultHandler(val activity: CoinTransactionActivity) : (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Success -> {
                activity.dismissLoading()
                // The target is named by a class-name string, so a renamed or missing class is
                // only found when this runs; the clear-top and new-task flags plus a "purpose"
                // extra go with it.
                NavigationHelper.startActivityWithFlags(
                    activity,
                    "id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed.CryptoWithdrawalSuccessActivity",
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK,
                    mapOf(
                        "purpose" to "withdraw_email_success",
                    ),
                )
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                // A failure whose message is null shows an empty toast rather than the generic
                // failed-load text.
                ToastHelper.showToast(
                    activity,
                    result.message.orEmpty(),
                    104,
                    false,
                    0,
                    24
                )
            }

            is ApiResult.Empty -> activity.showLoading(true)
            else -> {
                // Reached for a null result or any ApiResult subtype not matched above, such as
                // Loading, which here gets an error toast instead of the loading state.
                activity.dismissLoading()
                ToastHelper.showToast(
                    activity,
                    activity.getString(R.string.failed_load),
                    104,
                    false,
                    0,
                    24
                )
            }
        }
    }
}
