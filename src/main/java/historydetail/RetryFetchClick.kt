/*
 * A click listener that refetches the order detail. When the activity has an orderId, it posts
 * Loading to detailState and then requests the detail from the repository, which reports back
 * through a DetailCallback. A null orderId makes the click do nothing.
 */
package historydetail

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity

class RetryFetchClick(private val activity : QuickBuyHistoryDetailActivity) : (View) -> Unit {
	override fun invoke(it : View) {
		val orderId = activity.orderId
		if (orderId != null) {
			val viewModel = activity.detailViewModel
			viewModel.detailState.postValue(ApiResult.Loading())
			viewModel.repository.getHistoryDetail(orderId, DetailCallback(viewModel))
		}
	}
}
