/*
 * Turns each ApiResult of an alarm delete into list-screen updates. Empty shows loading. Success
 * dismisses it, logs one analytics event per selected checked item on a background dispatcher,
 * toasts the response message, leaves edit mode and sets the loading state. Failure dismisses
 * loading and toasts the error text, and any other result type does nothing.
 */
package app.velrozo

import app.api4.ApiResult
import app.bradaro.DeleteAlarmResponse
import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastHelper

class AlarmStateObserver(private val activity: BradaRoListActivity) : (ApiResult<*>) -> Unit, androidx.lifecycle.Observer<ApiResult<*>> {
    /** Handed straight to LiveData.observe, so it is an Observer too: the same as [invoke]. */
    override fun onChanged(result: ApiResult<*>) = invoke(result)

    /**
     * Both the function form and onChanged end here, so a result reaches the same branches either
     * way.
     */
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                activity.dismissLoading()
                val checkedItems = activity._adapter.getCheckedItems()
                if (checkedItems.isNotEmpty()) {
                    CoroutineScope(Dispatchers.Default).launch {
                        // Null entries and items whose isSelected is false are skipped, so only
                        // selected rows are logged.
                        checkedItems.filterNotNull().filter { it.isSelected }.forEach { item ->
                            val pair = item.pair.orEmpty()
                            // A missing pair or target price is logged as an empty string rather
                            // than skipped.
                            val targetPrice = item.targetPrice.orEmpty()
                            activity.trackAnalytics(
                                "ma_price_alarm_delete",
                                pair,
                                targetPrice
                            )
                        }
                    }
                }
                // A null response or null message skips the toast but still runs the steps after
                // it.
                val response = result.data as DeleteAlarmResponse?
                response?.message?.let { message ->
                    ToastHelper.showToast(
                        activity,
                        message,
                        101
                    )
                }
                BradaRoListActivity.toggleEditMode(activity)
                activity.setLoadingState(true)
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                ToastHelper.showToast(
                    activity,
                    result.message.orEmpty(),
                    102
                )
            }
            else -> {}
        }
    }
}
