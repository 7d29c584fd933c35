/*
 * Routes a staking button tap using the totals that LoadingStateObserver stored on the fragment. A
 * positive staked balance opens the earn screen on tab 1. Otherwise, the staking transaction
 * screen opens with a contract filled from the asset summary. Both paths navigate with a new-task
 * intent flag.
 */
package milanor.handlers

import android.content.Intent
import android.view.View
import app.navigation2.NavigationHelper
import contract.EarnNavigationContract
import contract.StakingTransactionActivityContract
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

class StakingNavigationLambda(
    private val fragment: CoinAssetDetailProFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // An empty or unparsable balance counts as zero: "abc" gives 0.0, while "0.5" gives 0.5
        // and takes the earn-screen branch.
        val amount = if (fragment.balanceInput.isNotEmpty()) {
            fragment.balanceInput.toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
        if (amount > 0.0) {
            val contract = EarnNavigationContract(
                tabIndex = 1,
                asset = fragment.assetId,
                unit = fragment.asset?.unit
            )
            app.navigation2.NavigationHelper.navigateWithModel(
                fragment.mContext,
                contract.getDestinationClass(false),
                contract.toJSON(),
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        } else {
            // With no asset summary stored, the zero-balance path does nothing.
            fragment.asset?.let {
                // Precision and maintenance are passed as strings, and the market id, symbol and
                // description come from the first market entry; they are null when the market list
                // is null or empty.
                val contract = StakingTransactionActivityContract(
                    iconLogo = it.logo,
                    asset = it.asset,
                    precision = it.decimalPrecission.toString(),
                    name = it.name,
                    apy = it.apy,
                    availableAsset = it.userBalance,
                    bondingPeriod = it.bondingPeriodDays,
                    unbondingPeriod = it.unbondingPeriodDays,
                    unit = it.unit,
                    minimumStaking = it.minimumStaking,
                    maintenance = it.isMaintenance.toString(),
                    assetID = it.market?.firstOrNull()?.id,
                    symbol = it.market?.firstOrNull()?.symbol,
                    desc = it.market?.firstOrNull()?.description,
                    confirmationText = it.confirmationText,
                    fromAsssetDetail = true
                )
                app.navigation2.NavigationHelper.navigateWithModel(
                    fragment.requireContext(),
                    contract.getDestinationClass(false),
                    contract.toJSON(),
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        }
    }
}
