/*
 * Copies a caller-supplied installation id to the system clipboard and confirms with a toast. If
 * any step throws, it shows a short failure toast and prints the stack trace instead, so the
 * success toast never appears after a failed copy.
 */
package account.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.account.R as AccountR
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import toast.ToastHelper

internal class CopyInstallationIdAction(
    private val activity: SettingAccountActivity,
    private val installationId: String
) : () -> Unit {
    override fun invoke() {
        try {
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
            // ClipboardManager holds.
            val clipboard = activity.getSystemService("clipboard") as ClipboardManager
            // The label is the localized copy action string, and the plain text is the
            // installation id itself.
            val clip = ClipData.newPlainText(
                activity.resources.getString(R.string.copy_action),
                installationId
            )
            clipboard.setPrimaryClip(clip)
            // Reached only after setPrimaryClip returns without throwing.
            ToastHelper.showToast(
                activity,
                activity.resources.getString(AccountR.string.app_settings_installation_id_copied),
                103, true
            )
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.failed),
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
    }
}
