/*
 * Flips the stored balance-hidden setting for the host context by reading it and writing back its
 * negation.
 */
package app.portfolio3

import android.view.View
import app.fund.FundUseCase
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

class ToggleDetailsClick(private val fragment: PortfolioFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val isHidden = FundUseCase.isBalanceHidden(fragment.hostContext)
        FundUseCase.setBalanceHidden(fragment.hostContext, !isHidden)
    }
}
