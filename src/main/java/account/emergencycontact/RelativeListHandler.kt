/*
 * Fills activity.relationItems from the relation list request. Empty shows loading. A failure, a
 * null payload or an empty list opens the failed-load dialog; otherwise the items are rebuilt as
 * spinner entries.
 */
package account.emergencycontact

import app.api4.ApiResult
import app.api4.ListPayload
import app.config.RelationConfig
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import spinner2.SpinnerBottomSheetItem

class RelativeListHandler(private val activity: ChangeEmergencyNumberActivity) : (Any?) -> Unit {

    override operator fun invoke(it: Any?) {
        val result = it as ApiResult<*>
        when (result) {
            is ApiResult.Empty<*> -> {
                activity.showLoading(true)
            }

            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                // Null data and null items are treated alike, both counting as empty below.
                val items = (result.data as ListPayload<RelationConfig>?)?.items

                if (items.isNullOrEmpty()) {
                    ChangeEmergencyNumberActivity.showFailedLoadDialog(activity)
                } else {
                    // Each relation config gives one entry keyed by its code and labelled by its
                    // name, so two configs give two entries.
                    val relationList = items.map { relationItem ->
                        SpinnerBottomSheetItem(relationItem.code, relationItem.name)
                    }
                    // The old list is cleared before adding, so reloading swaps the contents
                    // rather than doubling them.
                    activity.relationItems.clear()
                    activity.relationItems.addAll(relationList)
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
