/*
 * When invoked, asks FundUseCase to fetch the final fund data for the host context; any result is
 * discarded.
 */
package app.home.actions

import app.fund.FundUseCase
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class ReloadBalanceAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        FundUseCase.getFinalFundData(fragment.hostContext)
    }
}
