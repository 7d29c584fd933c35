/*
 * A no-argument callback that asks FundUseCase for the final fund data with the fragment's host
 * context.
 */
package app.home

import app.fund.FundUseCase
import id.co.alrozo.feature.home.pro.ui.HomeFragment

internal class ResetLiveDataAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        FundUseCase.getFinalFundData(fragment.hostContext)
    }
}
