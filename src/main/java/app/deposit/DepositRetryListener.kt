/*
 * Repeats the address request with the fragment's current coin symbol and name when the failure
 * dialog's retry button reports a value.
 */
package app.deposit

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.agreement.DepositProFragment

class DepositRetryListener(private val fragment: DepositProFragment) : ValueListener {

    override fun onValue(value: Any?) {
        fragment.viewModel.requestAddress(fragment.coinSymbol ?: "", fragment.coinName ?: "")
    }
}
