/*
 * Handles a row tap by forwarding its coin to the adapter's selectListener.onCoinSelected.
 */
package wd.coin.adapter

import android.view.View
import app.withdraw.model.WalletExchange

class CoinClickAction(
    private val adapter: CoinListAdapter,
    private val coin: WalletExchange,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        adapter.selectListener.onCoinSelected(coin)
    }
}
