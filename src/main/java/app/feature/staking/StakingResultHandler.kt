/*
 * Turns each state of the staking API result into UI: a loading indicator for Empty, a success
 * screen for Success, a toast for Failure, and an error dialog for any other state. Every state
 * except Empty dismisses the loading indicator first.
 */
package app.feature.staking

import ui.dialog.ErrorDialog
import android.app.Activity
import android.content.Intent
import app.api4.ApiResult
import events.StakeSuccessEvent
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity
import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity
import toast.ToastHelper
import org.greenrobot.eventbus.EventBus

// Handler for API results
class StakingResultHandler(private val activity: StakingTransactionActivity) : (ApiResult<Unit>) -> Unit {
    override fun invoke(result: ApiResult<Unit>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Success -> {
                activity.dismissLoading()
                // redirect to success page
                EventBus.getDefault().post(StakeSuccessEvent())
                activity.sendEvent("", "ma_stake_success")
                // The amount is read from the input here, while the activity is still open.
                activity.startActivity(TransactionSuccessActivity.IntentFactory.createIntent(
                    activity,
                    "type_staking",
                    activity.iconLogo.value,
                    activity.unit,
                    activity.name.value,
                    activity.binding!!.amountInput.text.toString(),
                    activity.fromAssetDetail.value == true)
                )
                // When opened from asset detail, the caller gets RESULT_OK with key_is_refresh set
                // to true; otherwise the activity just closes.
                if (activity.fromAssetDetail.value == true) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("key_is_refresh", true)
                    activity.setResult(Activity.RESULT_OK, returnIntent)
                    activity.finish()
                } else {
                    activity.finish()
                }
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                // may display alert info
                ToastHelper.showToast(activity, result.message.toString(), 102, true)
                activity.sendEvent(result.message.toString(), "ma_stake_fail")
            }

            else -> {
                activity.dismissLoading()
                // show error dialog
                ErrorDialog.show(activity
                    , activity.supportFragmentManager
                    , R.string.txt_title_dialog_failed_transaction_staking
                    , R.string.txt_description_dialog_failed_transaction_staking)
            }
        }
    }
}
