package fund.pro.wallet

import app.fund.views.WalletProBinding
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

/**
 * The wallet's app bar moved: pull-to-refresh is only allowed while the bar is fully expanded
 * (offset 0), so scrolling the list back up does not start a refresh.
 */
class OffsetChangeHandler(
    private val fragment: WalletProFragment,
    private val verticalOffset: Int
) : Function1<WalletProBinding, Unit> {
    override fun invoke(binding: WalletProBinding) {
        binding.swipeRefreshFunds.isEnabled = verticalOffset == 0
    }
}
