/*
 * Click handler that opens the support chat from the fragment's host context and ignores the
 * clicked view.
 */
package buydetail

import android.view.View
import app.chat.startChat
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment

class OpenSupportAction(val fragment: BuyDetailTrxProFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        startChat(fragment.hostContext)
    }
}
