/*
 * Reacts to each submit result on the bank-account detail screen. It toggles the loading spinner,
 * then on success returns the edited account to the caller and closes, or on failure toasts the
 * error.
 */
package app.withdraw2

import android.content.Intent
import app.binding.WithdrawAccountBinding
import app.main2.ViewModelResult
import app.util.runIfAlive
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity
import toast.ToastHelper

class ResultObserver(private val activity: WithdrawAccountDetailActivity) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {
    /** Handed straight to LiveData.observe, so it is an Observer too: the same as [invoke]. */
    override fun onChanged(data: Any?) = invoke(data)

    override fun invoke(data: Any?) {
        val state = data as ViewModelResult<kotlin.Unit>
        val isLoading = state.isLoading
        // Only true shows loading; false or null dismisses it.
        if (isLoading == true) {
            activity.showLoading(true)
        } else {
            activity.dismissLoading()
        }
        val isSuccess = state.isSuccess
        if (isSuccess == true) {
            // A success without data leaves the screen open.
            if (state.data != null) {
                val paymentMethod = activity.paymentMethod
                val accountModel = activity.accountModel
                // The returned account copies the current model with the typed number, the trimmed
                // label and the chosen payment method's title, id and logo; if the method or the
                // model is missing, a null extra is sent.
                val updatedAccount = if (paymentMethod != null &&
                    accountModel != null) {
                    val binding = activity.binding as WithdrawAccountBinding
                    accountModel.copy(
                        binding.accountNumberInput.text.toString(),
                        binding.accountLabelInput.text.toString().trim(),
                        paymentMethod.title,
                        paymentMethod.id,
                        paymentMethod.logoSvg
                    )
                } else {
                    null
                }
                // -1 is Activity.RESULT_OK; key_message carries the result's errorMessage even on
                // success.
                activity.setResult(
                    -1,
                    Intent()
                        .putExtra("key_account", updatedAccount)
                        .putExtra("key_message", state.errorMessage)
                )
                activity.finish()
            }
        } else if (isSuccess == false) {
            val errorMessage = state.errorMessage
            if (errorMessage != null) {
                activity.runIfAlive {
                    val context = activity.context
                    if (context != null) {
                        ToastHelper.showToast(context, errorMessage, 102)
                    }
                }
            }
        }
    }
}
