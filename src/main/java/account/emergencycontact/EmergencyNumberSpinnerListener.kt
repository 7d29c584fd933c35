/*
 * Feeds the reason picked or typed in a SpinnerBottomSheet back into
 * ChangeEmergencyNumberActivity.
 */
package account.emergencycontact

import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import listeners2.ResultCallback
import spinner2.SpinnerBottomSheetItem

class EmergencyNumberSpinnerListener(
    private val activity: ChangeEmergencyNumberActivity,
    private val sheet: SpinnerBottomSheet
) : ResultCallback<SpinnerBottomSheetItem> {
    override fun onData(item: SpinnerBottomSheetItem) {
        // A null key or value leaves the activity's earlier reason field as it was instead of
        // clearing it.
        item.key?.let { activity.reasonKey = it }
        item.value?.let { activity.reasonValue = it }
        sheet.applyOtherInput()
        // Clears errors 1 and 2 on the activity's reasonSheet; if reasonSheet is null, only this
        // clearing is skipped and the save check still runs.
        activity.reasonSheet?.apply {
            hideError(1)
            hideError(2)
        }
        ChangeEmergencyNumberActivity.updateSaveButtonState(activity)
    }

    override fun onMessage(text: String) {
        // Free text only updates reasonFreeBox; unlike onData, it does not recheck the save
        // button.
        activity.reasonFreeBox = text
    }
}
