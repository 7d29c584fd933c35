package app.dialog

import android.content.DialogInterface

/**
 * Cancel listener of a [CommonDialogFragment]: a cancel (back press or outside touch) goes to the
 * dismiss listener when one is given. [kind] is the layout: 0 the bottom sheet, 1 the dialog.
 */
class DismissListenerAdapter(
    private val listener: DialogInterface.OnDismissListener?,
    private val fragment: CommonDialogFragment,
    private val kind: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        listener?.onDismiss(dialog ?: fragment.mDialog)
    }
}

/** The same cancel listener under the other name CommonDialogFragment uses. */
typealias ListStateHandler = DismissListenerAdapter
