/*
 * Shows the portfolio header, PnL and chart only when both the event and the constructor's enabled
 * flag are true. Any other combination sets all three to GONE, which removes them from the layout.
 */
package fund.pro.wallet

import android.view.View
import app.fund.views.WalletProBinding
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class PortfolioVisibilityLambda(private val fragment: WalletProFragment, private val enabled: Boolean) : Function1<Boolean, Unit> {
    override fun invoke(evt: Boolean) {
        // Example: with enabled false, all three stay gone whatever the event says.
        if (evt && enabled) {
            (fragment.binding as WalletProBinding).portfolioHeader.visibility = View.VISIBLE
            (fragment.binding as WalletProBinding).portfolioPnl.visibility = View.VISIBLE
            (fragment.binding as WalletProBinding).portfolioChart.visibility = View.VISIBLE
        } else {
            (fragment.binding as WalletProBinding).portfolioHeader.visibility = View.GONE
            (fragment.binding as WalletProBinding).portfolioPnl.visibility = View.GONE
            (fragment.binding as WalletProBinding).portfolioChart.visibility = View.GONE
        }
    }
}
