/*
 * Observer for the alarm config request. On success it stores the per-user limit, notice and
 * percentage options on the list activity, enables the confirm button and refreshes the total
 * text. A failure shows a toast. A null config or any other result changes nothing.
 */
package app.velrozo

import app.api4.ApiResult
import app.bradaro.AlarmConfigResponse
import toast.ToastHelper

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity
import databinding.ActivityPriceAlarmListBinding as WalletProBinding

class AlarmResultObserver(private val activity: BradaRoListActivity) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {
    /** Handed straight to LiveData.observe, so it is an Observer too: the same as [invoke]. */
    override fun onChanged(value: Any?) = invoke(value)


    override fun invoke(value: Any?) {
        val result = value as ApiResult<*>
        if (result is ApiResult.Success<*>) {
            val config = result.data as AlarmConfigResponse?
            if (config != null) {
                val activity = activity
                // The user's alarm limit (max_alert_per_user), as the add screen enforces it.
                activity.selectedCount = config.maxAlertPerUser ?: 0
                // These three fields are what AddAlarmClickHandler forwards to the add screen.
                activity.searchQuery = config.notice
                activity.selectedIds = config.percentageOption

                val binding = activity.binding as WalletProBinding
                // The confirm button is enabled only after a non-null config arrives.
                binding.confirmButton.setEnabled(true)
                // Uses pendingCount as last set by AlarmListObserver, which is 0 if the list has
                // not loaded yet.
                activity.updateTotalText(activity.pendingCount.toString(), activity.selectedCount.toString())
            }
        } else if (result is ApiResult.Failure) {
            ToastHelper.showToast(activity, result.message ?: "", 102)
        }
    }
}
