/*
 * Maps each state of a Unit request result onto the screen. Empty shows the loading indicator, and
 * Success replaces it with a dialog. Failure, or any other state, replaces it with an error toast.
 * Each toast is passed through runIfAlive on the activity.
 */
package app.deposit2

import android.view.Gravity
import app.api4.ApiResult
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R as Res
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import id.co.alrozo.wallet_idr.R
import util.runIfAlive

internal class ResultStateObserver(private val activity: DepositConfirmationNoInvoiceActivity) : (ApiResult<Unit>) -> Unit {
    override fun invoke(state: ApiResult<Unit>) {
        when (state) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Success -> {
                activity.dismissLoading()
                val title = activity.getString(R.string.deposit_send_title)
                val description = TextType(
                    activity.getString(R.string.deposit_send_desc),
                    Res.attr.design_system_dark_graylish_blue,
                    Gravity.CENTER,
                )
                val buttons = arrayListOf(
                    ButtonType(
                        Res.style.ButtonPrimaryMatchWidth_Small,
                        activity.getString(R.string.understood),
                        CloseClickAction2(),
                    ),
                )
                // Unlike the confirm dialog, this one passes cancelable = false and has a single
                // button, which runs CloseClickAction2.
                val dialogType = DialogType(
                    type = 5,
                    title = title,
                    description = description,
                    buttons = buttons,
                    icon = R.drawable.richmenu_ic_comet,
                    cancelable = false,
                )
                val dialog = ActionDialog()
                dialog.dialogData = dialogType
                dialog.gravity = Gravity.CENTER
                dialog.onDismiss = null
                dialog.onCancel = null
                dialog.show(activity.supportFragmentManager, "TAG_DIALOG")
                // This branch also resets the view model's loadingState; the other branches leave
                // it unchanged.
                activity.viewModel.loadingState.value = false
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                // ShowErrorMessageAction casts its state to Failure, and that cast holds only in
                // this branch.
                activity.runIfAlive(ShowErrorMessageAction(state, activity))
            }
            else -> {
                activity.dismissLoading()
                // Any state other than the three handled ones shows the generic load-failure
                // toast.
                activity.runIfAlive(ShowLoadFailedAction(activity))
            }
        }
    }
}
