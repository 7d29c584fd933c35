/*
 * Observer that copies a summary's total asset into the fragment as a Double, then redraws the
 * balance using the hidden-balance preference.
 */
package app.home

import app.status.model.AssetSummary
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import app.fund.FundUseCase

/** Stores the total asset value and refreshes the balance display. */
class ScoreUpdateHandler(
    private val fragment: HomeFragment,
) : Function1<AssetSummary?, Unit> {
    override fun invoke(model: AssetSummary?) {
        val totalAsset = model?.totalAsset
        // A null summary or a null total changes nothing.
        if (totalAsset != null) {
            with(fragment) {
                totalAssetValue = totalAsset.toDouble()
                updateBalance(FundUseCase.isBalanceHidden(hostContext))
            }
        }
    }
}
