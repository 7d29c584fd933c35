/*
 * Turns each state of the address request into screen changes. While the request runs it shows
 * progress. On success it reloads funds and submits the deposit. On failure it shows a dialog
 * offering retry or close. The retry button starts the request again through DepositRetryListener,
 * so this handler then receives a new series of states. The close button ends the activity through
 * DepositCloseListener. Any other state only refreshes the activity.
 */
package app.deposit

import androidx.lifecycle.Observer
import android.view.Gravity
import android.widget.LinearLayout
import app.api4.ApiResult
import app.dialog.ActionDialog
import app.fund.FundUseCase
import app.wallet.GenerateAddress
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import dialogmodel.ToolbarItem
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.agreement.DepositProFragment
import id.co.alrozo.fund_pro.R as FundProR

class DepositResultHandler(
    private val fragment: DepositProFragment
) : Function1<ApiResult<GenerateAddress>, Unit>, Observer<ApiResult<GenerateAddress>> {

    /** As the view model's observer, each state goes to [invoke]. */
    override fun onChanged(value: ApiResult<GenerateAddress>) = invoke(value)

    override fun invoke(result: ApiResult<GenerateAddress>) {
        when (result) {
            is ApiResult.Empty -> {
                // The view model sets Empty as soon as a request starts, so here it stands for
                // loading.
                fragment.setProgressVisible(true)
            }
            is ApiResult.Success -> {
                // Reloads funds for this coin, then passes the new address ("" when null) to
                // submitDeposit.
                fragment.refreshActivity()
                FundUseCase.loadFunds(fragment.mContext, fragment.coinName ?: "", true)
                DepositProFragment.submitDeposit(fragment, result.data?.address.orEmpty())
            }
            is ApiResult.Failure -> {
                // Every outcome except Empty calls refreshActivity before anything else.
                fragment.refreshActivity()
                val title = fragment.mContext.resources.getString(FundProR.string.dialog_title_failed_generate_address)
                // The server's message becomes the dialog text; a null message gives empty text.
                val description = TextType(result.message ?: "", R.attr.design_system_dark_graylish_blue, 17)
                val buttonsPrimary = ButtonType(
                    R.style.ButtonPrimaryMatchWidth_Small,
                    fragment.mContext.resources.getString(FundProR.string.button_tryagain),
                    DepositRetryListener(fragment)
                )
                val buttonsSecondary = ButtonType(
                    R.style.ButtonMediumWhiteMatchWidth,
                    fragment.mContext.resources.getString(FundProR.string.button_close),
                    DepositCloseListener(fragment)
                )
                // Try again comes first and close second in a horizontal row, each at its own
                // width because buttonSameWidth is false.
                val buttons = listOf(buttonsPrimary, buttonsSecondary)
                val dialogType = DialogType(
                    toolbarItem = ToolbarItem.NONE,
                    headerItem = HeaderItem.IMAGE,
                    buttonOrientation = LinearLayout.HORIZONTAL,
                    buttonSameWidth = false,
                    toolbarTitle = null,
                    headerTitle = title,
                    description = description,
                    buttonList = buttons,
                    imageRes = R.drawable.authenticator_failed,
                    0
                )
                val actionDialog = ActionDialog()
                actionDialog.dialogType = dialogType
                actionDialog.gravity = Gravity.CENTER
                // No dismiss or action callbacks are set, so the buttons act only through their
                // own listeners.
                actionDialog.onDismissListener = null
                actionDialog.onActionClick = null
                // The dialog is shown in the fragment's child fragment manager under an empty tag.
                actionDialog.show(fragment.childFragmentManager, "")
            }
            else -> {
                fragment.refreshActivity()
            }
        }
    }
}
