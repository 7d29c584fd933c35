/*
 * Passes the item picked in the dialog to the sheet's listener, then stores it as the sheet's
 * selection, marks it selected and redraws the sheet.
 */
package spinner.dialog

import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import listeners2.ResultCallback
import spinner2.SpinnerBottomSheetItem

class SpinnerBottomSheetItemListener(private val sheet: SpinnerBottomSheet) :
    ResultCallback<SpinnerBottomSheetItem> {

    override fun onData(item: SpinnerBottomSheetItem) {
        // Called before selectedItem changes, so the listener still sees the previous selection.
        sheet.listener?.onData(item)

        sheet.selectedItem = item
        item.isSelected = true
        sheet.refreshSpinnerState()
    }

    override fun onMessage(message: String) {}
}
