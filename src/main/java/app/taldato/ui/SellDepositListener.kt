/*
 * On any value, asks the fragment's withdraw view model to fetch the transaction detail again as a
 * "sell", using the fragment's transaction id and coin pair. Null ids become empty strings, and
 * the received value is ignored.
 */
package app.taldato.ui

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment

internal class SellDepositListener(private val fragment: TaldaToDetailTrxProFragment) : ValueListener {
    override fun onValue(value: Any?) {
        val viewModel = fragment.withdrawViewModel
        viewModel.fetchDetail(
            fragment.trxId.orEmpty(),
            fragment.coinPair.orEmpty(), "sell"
        )
    }
}
