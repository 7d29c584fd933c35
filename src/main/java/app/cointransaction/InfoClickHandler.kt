/*
 * A click on the bound view only touches activity.viewModel and takes no other action.
 */
package app.cointransaction

import android.view.View
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity

class InfoClickHandler(val activity: CoinTransactionActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.viewModel
    }
}
