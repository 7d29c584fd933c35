/*
 * Turns each account-creation result on the bank-account detail screen into UI. Empty shows the
 * spinner and every other result dismisses it. A Failure toasts its message, and a FailureData
 * either toasts or shows a dialog for the first server error. A Success saves the new account as
 * the primary one in preferences and closes the screen with a success flag, and any step that
 * needs a context runs only while the activity is alive.
 */
package app.withdraw2

import android.content.Intent
import app.api4.ApiResult
import app.dialog.ActionDialog
import app.util.runIfAlive
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity
import id.co.alrozo.wd_idr.R
import toast.ToastHelper
import database2.PrefsHelper

class WithdrawStateObserver(private val activity: WithdrawAccountDetailActivity) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {
    /** Handed straight to LiveData.observe, so it is an Observer too: the same as [invoke]. */
    override fun onChanged(data: Any?) = invoke(data)

    override fun invoke(data: Any?) {
        // Any value that is not an ApiResult makes this cast throw.
        val result = data as ApiResult<WithdrawAccountModel>
        when (result) {
            is ApiResult.Empty -> {
                // Empty is what CreateWithdrawAccountAction sets just before calling the
                // repository.
                activity.showLoading(true)
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.runIfAlive {
                    val context = activity.context
                    if (context != null) {
                        val message = result.message
                        // A Failure without a message only hides the spinner.
                        if (message != null) {
                            ToastHelper.showToast(context, message, 102)
                        }
                    }
                }
            }
            is ApiResult.FailureData -> {
                activity.dismissLoading()
                val errorTypes = result.data?.errorType
                // With no error list, because the data is null or errorType is empty, the plain
                // message is toasted if there is one.
                if (errorTypes.isNullOrEmpty()) {
                    activity.runIfAlive {
                        val context = activity.context
                        if (context != null) {
                            result.message?.let { ToastHelper.showToast(context, it, 102) }
                        }
                    }
                } else {
                    // Only the first error is shown; with two entries the second is dropped. Its
                    // message, or an empty string when that is null, becomes the dialog text.
                    val firstError = result.data?.errorType?.firstOrNull()
                    if (firstError != null) {
                        val title = activity.getString(R.string.attention)
                        val description = TextType(
                            firstError.message.orEmpty(),
                            id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                            17
                        )
                        // The single button's action is a NoOpCallback, so tapping it runs no code
                        // here.
                        val button = ButtonType(
                            id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                            activity.resources.getString(R.string.edit_bank_address_popup_btn),
                            NoOpCallback()
                        )
                        val dialogType = DialogType(
                            buttonOrientation = 5,
                            headerTitle = title,
                            description = description,
                            buttonList = arrayListOf(button)
                        )
                        // Both listeners are left null, and the screen stays open so the user can
                        // edit the account.
                        ActionDialog().apply {
                            this.dialogType = dialogType
                            this.gravity = 17
                            this.onActionClick = null
                            this.onDismissListener = null
                        }.show(activity.supportFragmentManager, "")
                    }
                }
            }
            is ApiResult.Success -> {
                activity.dismissLoading()
                activity.runIfAlive {
                    val context = activity.context
                    if (context != null) {
                        val accountModel = result.data
                        // The account is stored only if the activity is alive, has a context and
                        // the data is non-null; the result is set and the screen finishes either
                        // way.
                        accountModel?.let {
                            PrefsHelper.PrefsReader().saveObject(
                                context,
                                "primary_wd_account",
                                it,
                                "shared_primary_wd_account",
                                null
                            )
                        }
                    }
                }
                // -1 is Activity.RESULT_OK; the caller receives add_account_success as true.
                activity.setResult(
                    -1,
                    Intent().putExtra("add_account_success", true)
                )
                activity.finish()
            }
            else -> {}
        }
    }
}
