package app.dialog

import android.view.View
import dialogmodel.ButtonType

/**
 * Click listener of a [CommonDialogFragment] button: a cancelable dialog closes first, then the
 * button's listener (if any) gets the dialog.
 */
class ButtonActionClickListener(
    private val button: ButtonType,
    private val cancelable: Boolean,
    private val fragment: CommonDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = fragment.mDialog
        if (cancelable) {
            dialog.dismiss()
        }
        button.listener?.onValue(dialog)
    }
}
