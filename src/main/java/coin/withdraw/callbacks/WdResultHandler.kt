/*
 * Acts on each withdraw state the screen receives. Empty shows loading. Success, unless
 * verification is required, dismisses loading, tracks the request event and closes the screen with
 * RESULT_OK when the response has an id. FailureData, under the same check, shows the
 * failed-verify dialog using the server's dialog text, or the result message when there is no
 * dialog. Any other state shows a failed-load toast.
 */
package coin.withdraw.callbacks

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.api4.ApiResult
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity
import id.co.alrozo.wd_coin.R
import kotlinx.coroutines.launch
import app.withdraw.model.WithdrawCoinResponse
import toast.ToastHelper

class WdResultHandler(private val activity: CoinWDStep2Activity) : (ApiResult<WithdrawCoinResponse>) -> Unit {
    override fun invoke(result: ApiResult<WithdrawCoinResponse>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                // When verification is required, Success and FailureData are ignored here and the
                // loading indicator is not dismissed.
                if (activity.isVerificationRequired()) return
                activity.dismissLoading()
                // The withdraw request is tracked as in the verification flow's success.
                activity.requestCoinAF("ma_withdraw_coin_request")
                // A Success without an id keeps the screen open.
                if (result.data?.id != null) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            is ApiResult.FailureData -> {
                if (activity.isVerificationRequired()) return
                activity.dismissLoading()
                val errorDialog = result.data?.errorDialog
                if (errorDialog != null) {
                    // The flag is cleared first because showDialogErrorCoroutine skips the dialog
                    // while isVerifying is true.
                    activity.isVerifying = false
                    activity.lifecycleScope.launch {
                        showDialogErrorCoroutine(
                            activity,
                            errorDialog.body,
                            errorDialog.title,
                            errorDialog.button
                        )
                    }
                } else {
                    activity.isVerifying = false
                    activity.lifecycleScope.launch {
                        showDialogErrorCoroutine(activity, result.message, null, null)
                    }
                }
            }
            else -> {
                activity.dismissLoading()
                val errorMsg = activity.resources.getString(R.string.failed_load)
                ToastHelper.showToast(activity, errorMsg, 104)
            }
        }
    }
}
