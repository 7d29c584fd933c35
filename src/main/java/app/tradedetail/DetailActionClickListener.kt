/*
 * Click handler that opens chat from the trade detail screen by calling the activity's startChat
 * extension.
 */
package app.tradedetail

import android.view.View
import app.chat.startChat
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity

class DetailActionClickListener(val activity: HistoryDetailTradeActivity) : ((View) -> Unit) {

    override fun invoke(it: View) {
        activity.startChat()
    }
}
