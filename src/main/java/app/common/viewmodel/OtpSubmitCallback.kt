package app.common.viewmodel

import android.content.DialogInterface

/**
 * Dismiss listener handed to the spinner dialog (ShowSpinnerLambda, kind 1). The selection itself
 * reaches the sheet through its item listener, so closing the dialog leaves nothing to undo.
 */
class OtpSubmitCallback(private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = Unit
}
