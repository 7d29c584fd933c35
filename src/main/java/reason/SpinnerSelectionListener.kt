package reason

import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepone.DeleteAccountReasonActivity
import listeners2.ResultCallback
import spinner2.SpinnerBottomSheetItem

/**
 * The reason sheet of the first delete-account step: the picked reason becomes the screen's
 * selected key, value and hint, any "other" text stays in the sheet, and submitting is allowed
 * once a reason is chosen.
 */
internal class SpinnerSelectionListener(
    private val activity: DeleteAccountReasonActivity,
    private val sheet: SpinnerBottomSheet,
) : ResultCallback<SpinnerBottomSheetItem> {

    /** Text typed into the sheet's "other" box. */
    override fun onMessage(message: String) {
        sheet.otherInput = message
    }

    override fun onData(data: SpinnerBottomSheetItem) {
        activity.selectedKey = data.key
        activity.selectedValue = data.value
        activity.selectedHintValue = data.inputValue
        sheet.applyOtherInput()
        // Error slots 1 (the list) and 2 (the "other" box) are hidden once a reason is chosen.
        sheet.hideError(1)
        sheet.hideError(2)
        activity.binding.secondButton.isEnabled = !activity.selectedKey.isNullOrEmpty()
    }
}
