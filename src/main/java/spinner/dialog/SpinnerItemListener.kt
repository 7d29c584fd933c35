/*
 * Handles a row tap by the fragment's dialogType: types 1 and 2 report the item and close the
 * dialog, type 3 only stores it as selectedItem for the OK button, and other types are ignored.
 */
package spinner.dialog

import listeners2.ResultCallback
import spinner2.SpinnerBottomSheetItem

class SpinnerItemListener(private val fragment: SpinnerDialogFragment) :
    ResultCallback<SpinnerBottomSheetItem> {

    override fun onData(item: SpinnerBottomSheetItem) {
        when (fragment.dialogType) {
            1, 2 -> {
                fragment.itemListener?.onData(item)
                fragment.mDialog.dismiss()
            }

            3 -> {
                fragment.selectedItem = item
            }
        }
    }

    override fun onMessage(message: String) {}
}
