/*
 * On click, shows the fragment's dialog with ExitToDepositAction as its action, tying it to the
 * deposit exit.
 */
package app.portfolio3

import android.view.View
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

internal class OpenDepositClick(private val fragment: PortfolioFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        PortfolioFragment.showDialog(fragment, ExitToDepositAction(fragment))
    }
}
