/*
 * A click listener that builds a new CopyTransactionIdAction on every click and hands it to the
 * activity's runIfAlive instead of running the copy directly.
 */
package historydetail

import android.view.View
import app.util.runIfAlive
import databinding.QuickBuyHistoryDetailBinding
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity

class CopyTransactionIdClick(
		private val activity : QuickBuyHistoryDetailActivity,
		private val transactionIdView : QuickBuyHistoryDetailBinding
) : (View) -> Unit {
	override fun invoke(it : View) {
		activity.runIfAlive(CopyTransactionIdAction(activity, transactionIdView))
	}
}
