/*
 * Reacts to each address-generation state on the fragment. Empty shows progress. Success stores
 * the new address, then asks the view model for the deposit config and reloads funds for the coin.
 * Failure shows a dialog with retry and close buttons. Any other state only refreshes the
 * fragment.
 */
package coin.deposit.ui

import android.view.Gravity
import app.api4.ApiResult
import app.dialog.ActionDialog
import app.fund.FundUseCase
import app.wallet.GenerateAddress
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment
import id.co.alrozo.fund_pro.R

class TaldaToStateHandler(private val fragment: TaldaToProFragment) :
    Function1<ApiResult<*>, Unit> {
    override fun invoke(state: ApiResult<*>) {
        when (state) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                fragment.refreshActivity()
                // A null data value leaves fragment.address null; data of any other type makes the
                // cast throw.
                val generateAddress = state.data as GenerateAddress?
                fragment.address = generateAddress?.address
                // The address is stored before this request starts, so it is already set when the
                // config result arrives.
                fragment.viewModel.requestDeposit(
                    fragment.selectedNetworkId,
                    fragment.coinName
                )
                fragment.viewModel
                // A null coinName is passed as an empty string.
                FundUseCase.loadFunds(fragment.hostContext, fragment.coinName ?: "", true)
            }
            is ApiResult.Failure -> {
                fragment.refreshActivity()
                // The server's failure message becomes the dialog body, or an empty string when it
                // is null.
                val dialogType = DialogType(
                    toolbarItem = 1,
                    headerItem = 4,
                    dialogTitle = fragment.hostContext.resources.getString(
                        R.string.dialog_title_failed_generate_address
                    ),
                    dialogMessage = TextType(
                        state.message ?: "",
                        id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                        Gravity.CENTER
                    ),
                    buttonType = listOf(
                        ButtonType(
                            id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                            fragment.hostContext.resources.getString(R.string.button_tryagain),
                            RetryLoadListener(fragment)
                        ),
                        ButtonType(
                            id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                            fragment.hostContext.resources.getString(R.string.button_close),
                            CloseActivityListener(fragment)
                        )
                    ),
                    imageVisibility = 0
                )
                val dialog = ActionDialog()
                dialog.dialogType = dialogType
                dialog.gravity = Gravity.CENTER
                // With both listeners cleared, the dialog acts only through the two buttons' own
                // listeners.
                dialog.onDismissListener = null
                dialog.onActionClick = null
                // The dialog is shown as a child of the fragment, under an empty tag.
                dialog.show(fragment.childFragmentManager, "")
            }
            else -> fragment.refreshActivity()
        }
    }
}
