/*
 * Maps the states of the reason list request onto the activity. Empty shows loading. A Success
 * with at least one item replaces the activity's reasonItems with spinner entries keyed by each
 * reason's code and labelled by its name. A null payload, a null or empty list, a Failure or any
 * other state dismisses loading and shows the load-failed dialog instead.
 */
package app.changedata

import app.api4.ListPayload
import app.config.ReasonItem
import spinner2.SpinnerBottomSheetItem
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

internal class ContactListStateHandler(private val activity: ChangePhoneNumberActivity) :
    Function1<app.api4.ApiResult<ListPayload<ReasonItem>>, kotlin.Unit> {

    override fun invoke(apiResult: app.api4.ApiResult<ListPayload<ReasonItem>>) {
        when (apiResult) {
            is app.api4.ApiResult.Empty -> activity.showLoading(true)

            is app.api4.ApiResult.Success -> {
                activity.dismissLoading()
                val payload = apiResult.data
                val items = payload?.items
                if (items != null && items.isNotEmpty()) {
                    val mapped =
                        items.map {
                            SpinnerBottomSheetItem(key = it.code, value = it.name)
                        }
                    // Clearing first keeps a repeated success from duplicating the entries.
                    activity.reasonItems.clear()
                    activity.reasonItems.addAll(mapped)
                } else {
                    ChangePhoneNumberActivity.showLoadFailedDialog(activity)
                }
            }

            is app.api4.ApiResult.Failure -> {
                activity.dismissLoading()
                ChangePhoneNumberActivity.showLoadFailedDialog(activity)
            }

            else -> {
                activity.dismissLoading()
                ChangePhoneNumberActivity.showLoadFailedDialog(activity)
            }
        }
    }
}
