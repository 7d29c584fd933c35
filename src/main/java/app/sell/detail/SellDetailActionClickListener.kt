/*
 * Click handler that ignores the clicked view and starts a chat using the sell-detail fragment's
 * host context.
 */
package app.sell.detail

import android.view.View
import app.chat.startChat
import id.co.alrozo.feature.fund.pro.ui.history_sell_detail.SellDetailTrxProFragment

internal class SellDetailActionClickListener(private val fragment: SellDetailTrxProFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        startChat(fragment.hostContext)
    }
}
