/*
 * A clickable text span on LivenessFailureSDKActivity that copies its error text to the clipboard
 * as Base64 and confirms with a toast. On any error it shows a failure message both as a platform
 * Toast and through ToastHelper. The span is drawn without an underline.
 */
package app.clipboard.span

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.Toast

import id.co.alrozo.R
import id.co.alrozo.core.core_common.liveness.ui.result.LivenessFailureSDKActivity

import toast.ToastHelper

class CopyErrorSpan(
    private val errorText: String,
    private val activity: LivenessFailureSDKActivity
) : ClickableSpan() {
    /**
     * The clipboard gets the encoded text, not the raw error. Base64.DEFAULT wraps lines and ends
     * with a newline, so the pasted value spans several lines for longer errors.
     */
    override fun onClick(textView: View) {
        // Encode the error text to Base64
        val encodedError = Base64.encodeToString(errorText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

        // Encoding happens before this try, so only clipboard access and the toasts are covered by
        // the catch.
        try {
            with(activity.applicationContext) {
                // Create and set the clipboard content
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(
                    resources.getString(R.string.copy_action),
                    encodedError
                )
                clipboard.setPrimaryClip(clipData)

                // Show success toast
                ToastHelper.showToast(
                    activity,
                    activity.getString(R.string.success_copy_clipboard),
                    101
                )
            }
        } catch (e: Exception) {
            // The failure branch shows two messages: this platform Toast, then a ToastHelper toast
            // with the same string and code 102.
            Toast.makeText(
                activity.applicationContext,
                activity.applicationContext.resources.getString(R.string.failed),
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
            ToastHelper.showToast(
                activity,
                activity.getString(R.string.failed),
                102
            )
        }
    }

    /**
     * Calling super first keeps the standard link color and other paint settings, and only the
     * underline is then removed.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
