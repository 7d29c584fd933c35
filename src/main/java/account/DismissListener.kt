/*
 * Dismiss listener that does nothing when the dialog is dismissed.
 */
package account

import android.content.DialogInterface

class DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
