package app.ui.search

import android.app.Dialog
import android.view.View

/** Closes [dialog] on a click; [kind] 0 is the close icon of a picker sheet. */
class DialogDismissClickListener(
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
