/*
 * A click listener that ignores the clicked view and passes the hosting activity to startChat.
 */
package historydetail

import android.view.View
import app.chat.startChat
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity

class OpenSupportClick(private val activity : QuickBuyHistoryDetailActivity) : (View) -> Unit {
	override fun invoke(it : View) {
		startChat(activity)
	}
}
