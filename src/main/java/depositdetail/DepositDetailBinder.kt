/*
 * When invoked, wires the deposit detail screen's click handlers: the navigation arrow, the
 * buy/sell call-to-action, and the help-center link, which opens chat from the fragment's host
 * context.
 */
package depositdetail

import chat.startChat
import app.fund.click.FundDetailClickListener
import databinding.CoinDetailScreenProBinding
import id.co.alrozo.feature.fund.pro.ui.history_idr.deposit.IdrDepositDetailTrxProFragment
import fund.pro.wallet.NavigationClickListener
import util.setSafeClickListener

internal class DepositDetailBinder(
    private val fragment: IdrDepositDetailTrxProFragment
): () -> Unit {

    override fun invoke() {
        (fragment.binding!! as CoinDetailScreenProBinding).apply {
            imvNavigationArrow.setOnClickListener(NavigationClickListener(fragment, 5))

            btnCtaActionBuySell.setOnClickListener(FundDetailClickListener(fragment, 4))

            tvHelpCenter.setSafeClickListener {
                fragment.hostContext.startChat()
            }
        }
    }
}
