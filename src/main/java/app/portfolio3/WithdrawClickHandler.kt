package app.portfolio3

import android.view.View
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

class WithdrawClickHandler(private val fragment: PortfolioFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // WithdrawNavigator is handed to showKycDialog rather than run here, so the click itself
        // never leaves the screen.
        fragment.showKycDialog(WithdrawNavigator(fragment))
    }
}
