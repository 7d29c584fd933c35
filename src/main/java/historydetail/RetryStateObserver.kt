/*
 * Drives the screen through a retry of a failed quick buy. Empty shows the progress view. Success
 * logs an analytics event, reloads the detail, observes it with a new DetailStateObserver, hides
 * retry and shows a toast. FailureData logs the retry count and reason and shows the message in a
 * toast. From the third attempt on, it also schedules RetryRunnable after two seconds.
 */
package historydetail

import app.analytics2.AnalyticsManager
import android.view.View
import androidx.lifecycle.Observer
import app.api4.ApiResult
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity
import id.co.alrozo.quick_buy.R
import quickbuy2.RetryQuickBuyResponse
import toast.showToast
import java.util.HashMap

class RetryStateObserver(val activity: QuickBuyHistoryDetailActivity) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    when (it) {
      is ApiResult.Empty<*> -> {
        activity.binding.progressView.visibility = View.VISIBLE
      }
      is ApiResult.Success<*> -> {
        activity.binding.progressView.visibility = View.GONE
        AnalyticsManager.sendEvent("ma_retry_direct_buy_success", HashMap())
        // The reload starts before the observer is attached; LiveData still delivers the latest
        // value to a newly active observer.
        activity.loadDetail()
        val detailObserver = DetailStateObserver(activity)
        activity.detailViewModel.detailStateView.observe(activity, Observer { detailState -> detailObserver(detailState) })
        activity.setRetryVisible(false)
        // 101 shows a success toast
        showToast(activity, activity.resources.getString(R.string.success_retry_quick_buy), 101)
      }
      is ApiResult.FailureData<*> -> {
        activity.binding.progressView.visibility = View.GONE
        // A missing or non-numeric retryCount counts as 0, so it never reaches the delayed branch.
        val retryCount = (it.data as RetryQuickBuyResponse?)?.retryCount?.toIntOrNull() ?: 0
        AnalyticsManager.sendEvent("ma_retry_direct_buy_failed", mapOf(
          "ma_direct_buy_retry_count" to retryCount.toString(),
          "ma_direct_buy_retry_count_reason" to (it.message ?: ""),
        ))
        if (retryCount >= 3) {
          activity.binding.rootView.postDelayed(RetryRunnable(activity), 2000)
        }
        // 102 shows an error toast
        it.message?.let { message -> showToast(activity, message, 102) }
      }
      else -> activity.binding.progressView.visibility = View.GONE
    }
  }
}
