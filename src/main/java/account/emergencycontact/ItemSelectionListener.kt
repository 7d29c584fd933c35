/*
 * Handles a pick from the bottom-sheet spinner by copying the item's key and value into
 * relationKey and relationValue, clearing the sheet's error and rechecking the save button.
 */
package account.emergencycontact

import listeners2.ResultCallback
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import spinner2.SpinnerBottomSheetItem

class ItemSelectionListener(private val activity: ChangeEmergencyNumberActivity) :

    ResultCallback<SpinnerBottomSheetItem> {

    override fun onData(item: SpinnerBottomSheetItem) {
        // A null key or value keeps the value stored earlier instead of clearing it.
        item.key?.let { key ->
            activity.relationKey = key
        }
        item.value?.let { value ->
            activity.relationValue = value
        }
        activity.reasonSheet?.hideError(1)
        ChangeEmergencyNumberActivity.updateSaveButtonState(activity)
    }

    override fun onMessage(text: String) {
    }
}
