/*
 * A no-op dismiss listener for dialogs that need one but do nothing when dismissed.
 */
package account.settings

import android.content.DialogInterface

internal class EmptyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
