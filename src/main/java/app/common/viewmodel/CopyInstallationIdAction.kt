/*
 * Copies the given installation ID to the system clipboard as plain text and confirms with a
 * toast. Any exception on the way is caught, printed and shown as a short failure toast instead.
 */
package app.common.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import id.co.alrozo.R
import toast.ToastHelper

class CopyInstallationIdAction(
    private val activity: VerificationBaseActivity,
    private val installationId: String
) : () -> Unit {
    override fun invoke() {
        try {
            // The clipboard is looked up by service name; a result that is not a ClipboardManager
            // would throw and end in the catch below.
            val clipboard = activity.getSystemService("clipboard") as ClipboardManager
            val clip = ClipData.newPlainText(activity.resources.getString(R.string.copy_action), installationId)
            clipboard.setPrimaryClip(clip)
            ToastHelper.showToast(activity, activity.resources.getString(R.string.installation_id_copied), 103, true)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
