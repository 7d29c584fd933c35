/*
 * Reacts to address generation results for the coin detail fragment. Empty shows progress. Success
 * records the selected network, its id and the new address in depositMap, opens the deposit
 * activity with those extras, tells the fragment it opened and reloads funds. Failure shows a
 * dialog offering try again or close. Success, Failure and every other non-Empty outcome call
 * refreshActivity.
 */
package milanor.handlers

import app.api4.ApiResult
import app.dialog.ActionDialog
import app.fund.FundUseCase
import app.wallet.GenerateAddress
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import id.co.alrozo.fund_pro.R
import kotlin.jvm.internal.Lambda
import id.co.alrozo.R as R_Com

class DepositResultHandler(val fragment: CoinAssetDetailProFragment) :
    Lambda<Unit>(1), Function1<ApiResult<GenerateAddress>?, Unit> {
    override fun invoke(p1: ApiResult<GenerateAddress>?) {
        when (p1) {
            is ApiResult.Empty -> {
                fragment.setProgressVisible(true)
            }

            is ApiResult.Success -> {
                fragment.refreshActivity()

                // A null network, id or address is stored as the text "null", since toString on a
                // null receiver returns that.
                fragment.depositMap["select_network"] = fragment.selected_network.toString()
                fragment.depositMap["select_network_id"] = fragment.network_id.toString()
                fragment.depositMap["address"] = p1.data?.address.toString()
                fragment.openActivityWithExtras(
                    fragment.depositMap,
                    "id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity"
                )
                fragment.onDepositOpened()
                // A missing userId is passed as an empty string.
                FundUseCase.loadFunds(
                    fragment.requireContext(),
                    fragment.userId ?: "",
                    false
                )
            }

            is ApiResult.Failure -> {
                fragment.refreshActivity()
                // Title, description and button labels are read from the host context's resources;
                // the description is wrapped in TextType together with a themed color attribute.
                val title = fragment.hostContext.resources
                    .getString(R.string.dialog_title_failed_generate_address)
                val description = fragment.hostContext.resources
                    .getString(R.string.dialog_desc_failed_generate_address)
                val descriptionText = TextType(description, R_Com.attr.design_system_dark_graylish_blue, 17)
                val tryAgainText = fragment.hostContext.resources.getString(R.string.button_tryagain)
                val closeText = fragment.hostContext.resources.getString(R.string.button_close)
                // The try again button runs TryAgainAction with the fragment, and close runs
                // CloseAction, which takes no arguments.
                val buttons = listOf(
                    ButtonType(R_Com.style.ButtonPrimaryMatchWidth_Small, tryAgainText, TryAgainAction(fragment)),
                    ButtonType(R_Com.style.ButtonMediumWhiteMatchWidth, closeText, CloseAction())
                )
                val dialogType = DialogType(
                    type = 1,
                    imageType = 5,
                    title = title,
                    description = descriptionText,
                    buttons = buttons,
                    imageTint = 0
                )
                val dialog = ActionDialog()
                dialog.dialogModel = dialogType
                dialog.gravity = 17
                dialog.positiveListener = null
                dialog.negativeListener = null
                dialog.show(fragment.childFragmentManager, "")
            }

            else -> {
                fragment.refreshActivity()
            }
        }
    }
}
