/*
 * Reacts to an asset summary by feeding its total asset into the view model as a scroll delay,
 * then refreshing balance visibility from the stored hidden flag.
 */
package app.home.actions

import app.fund.FundUseCase
import app.status.model.AssetSummary
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class BalanceChangeListener(private val fragment: HomeFragment) : Function1<AssetSummary?, Unit> {

    override fun invoke(assetSummary: AssetSummary?) {
        // A null summary or null total skips both steps, so the screen keeps its previous state.
        assetSummary?.totalAsset?.let {
            fragment.homeViewModel.setScrollDelay(it.toDouble())
            fragment.updateBalanceVisibility(FundUseCase.isBalanceHidden(fragment.hostContext))
        }
    }
}
