package app.landing

import android.content.Intent
import android.view.Gravity
import app.dialog.ActionDialog
import app.earn.asset.Asset
import app.navigation2.NavigationHelper
import callback5.LoadCallback
import contract.StakingTransactionActivityContract
import id.co.alrozo.feature.earn.ui.landing.available_coin.AvailableCoinFragment
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.earn.R as EarnR

/**
 * The earn list's row actions: a tap on the APY title shows what the estimated APY means, and a
 * tap on a published asset opens the staking form for it.
 */
class AvailableCoinActions(private val fragment: AvailableCoinFragment) : LoadCallback<Asset> {

    /** The APY title: the estimated-APY info sheet, closed by its back button. */
    override fun onComplete() {
        val dialog = ActionDialog()
        dialog.dialogType = DialogType(
            type = 5,
            style = 1,
            title = fragment.getString(EarnR.string.txt_title_est_apy),
            description = TextType(
                text = fragment.getString(EarnR.string.txt_desc_est_apy),
                textColorAttr = R.attr.design_system_dark_graylish_blue,
                gravity = Gravity.START
            ),
            buttons = arrayListOf(
                ButtonType(R.style.ButtonPrimaryMatchWidth_Small, fragment.getString(R.string.general_back)) { dialog.dismiss() }
            ),
            iconRes = 0
        )
        dialog.gravity = Gravity.BOTTOM
        dialog.show(fragment.childFragmentManager, "")
    }

    /** A published asset: the staking form, with the market id, symbol and text of its first market. */
    override fun onSuccess(data: Asset) {
        val contract = StakingTransactionActivityContract(
            iconLogo = data.logo,
            asset = data.asset,
            precision = data.decimalPrecission.toString(),
            name = data.name,
            apy = data.apy,
            availableAsset = data.userBalance,
            bondingPeriod = data.bondingPeriodDays,
            unbondingPeriod = data.unbondingPeriodDays,
            unit = data.unit,
            minimumStaking = data.minimumStaking,
            maintenance = data.isMaintenance.toString(),
            assetID = data.market?.firstOrNull()?.id,
            symbol = data.market?.firstOrNull()?.symbol,
            desc = data.market?.firstOrNull()?.description,
            confirmationText = data.confirmationText
        )
        NavigationHelper.navigateWithModel(
            fragment.requireContext(),
            contract.getDestinationClass(false),
            contract.toJSON(),
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }
}
