/*
 * Copies the installation ID to the clipboard as plain text, labelled with the copy_action string,
 * and confirms with a toast; as a Function0 it can be passed wherever a no-argument action is
 * expected.
 */
package app.feature.pin

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import toast.ToastHelper

class CopyInstallationIdAction(private val activity: PinActivity, private val installationId: String) : Function0<Unit> {
    override fun invoke() {
        try {
            // Any exception in this block, including a failed cast of the clipboard service, is
            // caught and shown as a short failed toast.
            val clipboard = activity.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(activity.resources.getString(R.string.copy_action), installationId))
            val toastMsg = activity.resources.getString(R.string.installation_id_copied)
            ToastHelper.showToast(activity, toastMsg, 103, true)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
