package app.cointransaction

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity

/**
 * On each value this only reads the activity's viewModel.
 */
class InfoObserver(val activity: CoinTransactionActivity) : ValueListener {
    override fun onValue(value: Any?) {
        activity.viewModel
    }
}
