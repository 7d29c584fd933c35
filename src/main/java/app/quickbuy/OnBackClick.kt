/*
 * View click handler that starts a chat from the pending quick-buy detail activity on every tap.
 */
package app.quickbuy

import android.view.View
import app.chat.startChat
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity

class OnBackClick(private val activity: QuickBuyPendingDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        startChat(activity)
    }
}
