package bottomsheet

import android.app.Dialog
import android.view.View

/**
 * A bottom sheet's close button (kind 0: the "more features" sheet of the home screen): a tap
 * dismisses the sheet.
 */
class BottomSheetClickListener(
    private val dialog: Dialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
