/*
 * On any value, asks the fragment's view model to fetch the transaction detail again, using the
 * unit and reference id from the notification. The received value itself is ignored.
 */
package depositdetail

import id.co.alrozo.feature.fund.pro.ui.history_idr.deposit.IdrDepositDetailTrxProFragment
import app.listeners.ValueListener

internal class DepositDetailCallback(
    private val fragment: IdrDepositDetailTrxProFragment
): ValueListener {

    override fun onValue(value: Any?) {
        fragment.viewModel.fetchDetail(
            fragment.unitNotification,
            fragment.referenceIdNotification,
            "sell"
        )
    }
}
