/*
 * Ignores the value it receives and asks the fragment's WithdrawViewModel to fetch the transaction
 * detail for the fragment's unit and reference id, with the string sell.
 */
package app.voucher.detail

import app.fund.viewmodel.WithdrawViewModel
import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.history_idr.voucher.VoucherDetailProFragment

class VoucherSellObserver(
    private val fragment: VoucherDetailProFragment
) : ValueListener {

    override fun onValue(value: Any?) {
        (fragment.viewModel as WithdrawViewModel)
            .fetchDetail(
                fragment.unit,
                fragment.referenceId,
                "sell"
            )
    }
}
