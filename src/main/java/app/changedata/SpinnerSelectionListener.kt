/*
 * Stores the reason chosen in the bottom sheet on the activity. Typed text becomes otherInput. A
 * picked item sets the reason key and value, skipping whichever is null. It then applies the
 * sheet's other input, hides errors 1 and 2 on the activity's reason sheet when one exists, and
 * refreshes the save button.
 */
package app.changedata

import app.listeners2.ResultCallback
import spinner2.SpinnerBottomSheetItem
import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

internal class SpinnerSelectionListener(
    private val activity: ChangePhoneNumberActivity,
    private val sheet: SpinnerBottomSheet,
) : ResultCallback<SpinnerBottomSheetItem> {

    override fun onMessage(text: String) {
        activity.otherInput = text
    }

    override fun onData(item: SpinnerBottomSheetItem) {
        val host = activity
        val bottomSheet = sheet
        item.key?.let { host.selectedReasonKey = it }
        item.value?.let { host.selectedReasonValue = it }
        bottomSheet.applyOtherInput()
        activity.getReasonSheet()?.let { sheet2 ->
            sheet2.hideError(1)
            sheet2.hideError(2)
        }
        ChangePhoneNumberActivity.updateSaveButtonState(activity)
    }
}
