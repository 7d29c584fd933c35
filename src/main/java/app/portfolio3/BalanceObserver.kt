/*
 * Ignores the emitted value and re-reads the hidden-balance setting, then applies it to the
 * fragment's balance text on every emission.
 */
package app.portfolio3

import app.fund.FundUseCase
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

internal class BalanceObserver(private val fragment: PortfolioFragment) : (Any?) -> Unit {
    override fun invoke(
        it: Any?
    ) {
        // Show or hide the balance nominal text
        fragment.updateBalanceVisibility(FundUseCase.isBalanceHidden(fragment.getHostContext()))
    }
}
