/*
 * Copies the given referral text to the system clipboard and confirms with a toast. It does
 * nothing when the text or the host's context is null.
 */
package app.referral.invited

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import toast.ToastHelper
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity

class CopyReferralCodeAction(
    private val host: ReferralActivity,
    private val text: String?,
    private val message: String
) : Function0<Unit> {
    override fun invoke() {
        val t = text ?: return
        val ctx = host.context ?: return
        // Any exception from the clipboard service or the cast falls back to a short plain toast
        // showing the failed string.
        try {
            val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copy_action string is only the clip's label; t is the copied content.
            cm.setPrimaryClip(ClipData.newPlainText(ctx.resources.getString(R.string.copy_action), t))
            ToastHelper.showToast(ctx, message, 101, false)
        } catch (e: Exception) {
            Toast.makeText(ctx, ctx.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
