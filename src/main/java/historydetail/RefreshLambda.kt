/*
 * Invoking it does no refresh; it only calls the activity's finishActivity.
 */
package historydetail

import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity

class RefreshLambda(private val activity : QuickBuyHistoryDetailActivity) : () -> Unit {
	override fun invoke() = activity.finishActivity()
}
