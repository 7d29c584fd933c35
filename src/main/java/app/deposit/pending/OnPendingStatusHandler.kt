/*
 * Handles the ApiResult of a pending-deposit status check. Empty shows progress, and every other
 * outcome calls refreshActivity first. A Success cancels both timers and resets the expiry label.
 * When it carries data, it shows a dialog chosen by status: status success gets a single-button
 * dialog running RefreshCallback, and any other status gets an ActionDialog whose one button runs
 * NoOpCallback. A Failure is handed to OnPendingFailureLambda, and any other result only
 * re-enables the pay button.
 */
package app.deposit.pending

import app.api4.ApiResult
import app.dca.model.DepositStatusResponse
import app.dialog.ActionDialog
import app.dialogs.DialogHelper
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import id.co.alrozo.wallet_idr.R
import deposit.pendingdetail.ui.RefreshCallback
import deposit.pendingdetail.ui.NoOpCallback

class OnPendingStatusHandler(
    private val fragment: DepositPendingNotificationFragment
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val apiResult = result as ApiResult<DepositStatusResponse>

        when {
            apiResult is ApiResult.Empty -> {
                fragment.setProgressVisible(true)
            }

            apiResult is ApiResult.Success -> {
                fragment.refreshActivity()
                fragment.binding.tvValueExpired.text =
                    fragment.hostContext.resources.getString(R.string.default_expired_time)
                // Cancelling both timers stops the expiry countdown and OnPaymentStatusHandler's
                // pay-button timer from updating the view once a status has arrived.
                fragment.countDownTimer?.cancel()
                fragment.refreshTimer?.cancel()

                apiResult.data?.let { statusResponse ->
                    val activity = fragment.activity as DepositPendingDetailActivity
                    // A missing title or message becomes an empty string, so the dialog is still
                    // shown.
                    val title = statusResponse.title ?: ""
                    val description = statusResponse.message ?: ""
                    // Only the exact string success picks this dialog; any other status, including
                    // null, gets the ActionDialog.
                    if (statusResponse.status == "success") {
                        val btnCancel = activity.getString(R.string.check_idr_balance)
                        DialogHelper.showSingleButtonDialog(
                            title = title,
                            message = description,
                            buttonText = btnCancel,
                            listener = RefreshCallback(activity),
                            fragmentManager = activity.supportFragmentManager
                        )
                    } else {
                        val fireList: MutableList<Any?> = ArrayList()
                        val buttons: MutableList<Any?> = ArrayList()
                        val headerTextType = TextType(
                            description,
                            id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                            17
                        )
                        val btn1 = activity.getString(R.string.understood)
                        val callback = NoOpCallback()
                        val buttonList = arrayListOf(
                            ButtonType(
                                id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                                btn1,
                                callback
                            )
                        )
                        // The dialog's dismiss and action-click listeners are set to null
                        // explicitly before it is shown.
                        val dialog: ActionDialog = ActionDialog().apply {
                            dialogType = DialogType(
                                type = 5,
                                title = title,
                                description = headerTextType,
                                buttons = buttonList
                            )
                            gravity = 17
                            onDismissListener = null
                            onActionClick = null
                        }
                        dialog.show(
                            activity.supportFragmentManager,
                            "TAG_DIALOG"
                        )
                    }
                }
            }

            apiResult is ApiResult.Failure -> {
                fragment.refreshActivity()
                fragment.runIfAttached(OnPendingFailureLambda(apiResult, fragment))
            }

            else -> {
                // Any other ApiResult subtype skips the timers and dialogs and only re-enables the
                // pay button.
                fragment.refreshActivity()
                fragment.binding.btPay.isEnabled = true
            }
        }
    }
}
