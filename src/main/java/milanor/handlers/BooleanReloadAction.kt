package milanor.handlers

import app.api4.ApiResult
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import kotlin.jvm.internal.Lambda

class BooleanReloadAction(private val detailFragment: CoinAssetDetailProFragment) :
    Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    /**
     * Only true triggers a reload. False does nothing.
     */
    override fun invoke(balanceVisibility: Boolean) {
        if (balanceVisibility) {
            with(detailFragment.viewModel) {
                val coin = detailFragment.coinName ?: ""
                // History is reset to Empty before the fetch so observers drop the previous list.
                // A null coin name is sent as an empty string.
                this.historyState.value = ApiResult.Empty()
                walletService.fetchHistory(WalletItemClickCallback(this), coin)
            }
        }
    }

}
