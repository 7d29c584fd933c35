package app.common

import android.content.DialogInterface

/**
 * The dismiss listener the settings screen's language sheet hands its list dialog (kind 2):
 * closing the sheet only dismisses it, and no choice is applied.
 */
class DefaultDispatcher(private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        dialog?.dismiss()
    }
}
