/*
 * Click handler that opens a SpinnerDialogFragment for a SpinnerBottomSheet. If the sheet's data,
 * items, title or minLength is missing, the click does nothing. Picks return to the sheet through
 * SpinnerBottomSheetItemListener.
 */
package spinner.dialog

import android.view.View
import app.common.viewmodel.OtpSubmitCallback
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet

class ShowSpinnerLambda(private val sheet: SpinnerBottomSheet) : (View) -> Unit {

    override fun invoke(it: View) {
        val spinnerData = sheet.spinnerData ?: return
        // A new list, so the dialog's list is separate from the sheet's, while the items in it are
        // shared.
        val items = spinnerData.items?.toMutableList() ?: return
        val title = spinnerData.title ?: return
        // minLength becomes the dialog type, which must be 1, 2 or 3, or building the dialog's
        // view throws.
        val type = sheet.minLength?.toInt() ?: return
        val spinnerListener = SpinnerBottomSheetItemListener(sheet)
        val dismissListener = OtpSubmitCallback(1)

        val dialog = SpinnerDialogFragment().apply {
            this.title = title
            // Type 3 only records a tap, so it needs the OK button, which shows for a non-blank
            // message.
            message = if (type == 3) sheet.getString(R.string.ok) else null
            this.items = items
            this.itemListener = spinnerListener
            this.dialogType = type
            this.dismissListener = dismissListener
        }

        // Shown through the sheet's child fragment manager, so it is tied to the sheet's
        // lifecycle.
        dialog.show(sheet.childFragmentManager, "bottom_sheet_spinner")
    }
}
