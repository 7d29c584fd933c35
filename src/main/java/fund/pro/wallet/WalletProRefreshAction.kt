package fund.pro.wallet

import app.fund.FundUseCase
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

/**
 * The wallet tab's debounced refresh (WalletProRefreshRunnable, posted once the pager has settled
 * on a page): asks for fresh fund data, as the tab does when its view is created or it is hidden.
 */
class WalletProRefreshAction(private val fragment: WalletProFragment) : () -> Unit {
    override fun invoke() {
        // Accessing the view model creates it before the fund data is requested
        fragment.viewModel
        FundUseCase.getFinalFundData(fragment.requireActivity())
    }
}
