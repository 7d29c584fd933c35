/*
 * Receives reason picker events for the deletion screen. Typed text goes to freeBoxReason. A
 * picked item updates the stored key and value, applies the sheet's other-input, clears errors and
 * re-evaluates the delete button.
 */
package account.delete

import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity
import spinner2.SpinnerBottomSheetItem
import listeners2.ResultCallback

class ReasonSelectCallback(
    private val activity: DeleteAccountActivity,
    private val sheet: SpinnerBottomSheet
) : ResultCallback<SpinnerBottomSheetItem> {
    override fun onMessage(text: String) {
        activity.freeBoxReason = text
    }
    override fun onData(item: SpinnerBottomSheetItem) {
        val ctx = activity
        val key = item.key
        // A null key or value keeps the previous one, so an item with only a value updates just
        // the value.
        if (key != null) ctx.selectedReasonKey = key
        val value = item.value
        if (value != null) ctx.selectedReasonValue = value

        sheet.applyOtherInput()

        // Errors are cleared on the activity's current sheet, which can differ from the sheet this
        // callback was built with.
        val sheetRef = activity.spinnerSheet
        if (sheetRef != null) {
            sheetRef.hideError(1)
            sheetRef.hideError(2)
        }

        activity.updateDeleteButtonEnabled()
    }
}
