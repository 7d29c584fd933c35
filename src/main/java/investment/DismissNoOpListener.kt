/*
 * Dismiss listener that does nothing when the dialog closes.
 */
package investment

import android.content.DialogInterface

class DismissNoOpListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
