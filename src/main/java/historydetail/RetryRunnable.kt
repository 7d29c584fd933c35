package historydetail

import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity

/** Run a while after the third failed retry: the order's detail is loaded again, so the screen shows its current state. */
class RetryRunnable(private val activity: QuickBuyHistoryDetailActivity) : Runnable {
    override fun run() {
        activity.loadDetail()
    }
}
