/*
 * Turns the result of a reason list request into spinner items on the activity. Empty shows
 * loading. A failed load or an empty list shows the failed-load dialog, and a non-empty list
 * replaces activity.reasonItems.
 */
package account.emergencycontact

import app.api4.ApiResult
import app.api4.ListPayload
import app.config.ReasonConfig
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import spinner2.SpinnerBottomSheetItem

class ContactListHandler(private val activity: ChangeEmergencyNumberActivity) : (Any?) -> Unit {

    override operator fun invoke(it: Any?) {
        val result = it as ApiResult<*>
        when (result) {
            is ApiResult.Empty<*> -> {
                activity.showLoading(true)
            }

            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                // A null payload and null items both end in the failed-load dialog below.
                val items = (result.data as ListPayload<ReasonConfig>?)?.items

                if (items.isNullOrEmpty()) {
                    ChangeEmergencyNumberActivity.showFailedLoadDialog(activity)
                } else {
                    // Each config becomes one item built from its code and name, so three configs
                    // give three items.
                    val reasonList = items.map { reasonItem ->
                        SpinnerBottomSheetItem(reasonItem.code, reasonItem.name)
                    }
                    // Clearing first makes a repeated load replace the list instead of appending
                    // duplicates.
                    activity.reasonItems.clear()
                    activity.reasonItems.addAll(reasonList)
                }
            }

            is ApiResult.Failure<*> -> {
                activity.dismissLoading()
                ChangeEmergencyNumberActivity.showFailedLoadDialog(activity)
            }

            else -> {
                activity.dismissLoading()
            }
        }
    }
}
