/*
 * Click listener that ignores the clicked view and calls startChat on the given
 * CoinTransactionActivity.
 */
package app.cointransaction

import android.view.View
import app.chat.startChat
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity

class BackClickHandler(val activity: CoinTransactionActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.startChat()
    }
}
