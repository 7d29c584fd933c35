/*
 * Receives Play Integrity results for the internal settings screen. A token is copied to the
 * clipboard as plain text, a failure message is shown in a long toast, and an exception is handed
 * to the shared validator.
 */
package app.settings4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.attestation.IntegrityCallback
import com.google.android.play.core.integrity.IntegrityServiceException
import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity

class InternalIntegrityCallback(private val activity: InternalSettingActivity) : IntegrityCallback {

    /**
     * Success shows no toast. If the activity's context is null, the !! throws inside the try, so
     * the copy is skipped and only a stack trace is printed.
     */
    override fun onResult(token: String) {
        try {
            val clipboard = activity.context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(activity.context!!.resources.getString(id.co.alrozo.R.string.copy_action), token)
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show()
    }

    override fun onException(code: String, exception: IntegrityServiceException) {
        IntegrityCallback.Validator.validateError(code = code, exception = exception)
    }

}
