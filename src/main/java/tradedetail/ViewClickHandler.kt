package tradedetail

import android.view.View
import chat.startChat
import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity

/**
 * Click handler that ignores which view was clicked and starts a chat from the trade detail
 * activity.
 */
class ViewClickHandler(
    private val activity: TradeDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        startChat(activity)
    }
}
