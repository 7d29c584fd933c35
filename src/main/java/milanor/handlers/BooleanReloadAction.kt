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
                // historyState carries the coin's earn (staking) total: WalletInfoCallback posts
                // the answer of the wallet service's earn request for this currency.
                _historyState.value = ApiResult.Empty()
                _walletServ.onCheckInternal(WalletInfoCallback(this), coin)
            }
        }
    }

}
