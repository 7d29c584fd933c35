/*
 * Click handler that copies the activity's conversion id to the clipboard as plain text labelled
 * with the copy-action string, then confirms with a ToastHelper message.
 */
package app.history.conversion

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import id.co.alrozo.R as CoreR
import id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity
import id.co.alrozo.usstock_history.R
import toast.ToastHelper

class CopyIdClickHandler(private val activity: HistoryDetailConversionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null conversion id copies an empty string instead of skipping the copy.
        val textToCopy = activity.conversionId ?: ""
        try {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip =
                ClipData.newPlainText(activity.resources.getString(CoreR.string.copy_action), textToCopy)
            clipboard.setPrimaryClip(clip)

            ToastHelper.showToast(
                activity,
                activity.resources.getString(R.string.success_copy_id_conversion),
                103
            )
        } catch (e: Exception) {
            // Any exception from the clipboard service, the cast or a resource lookup shows a
            // short generic failure toast and prints the stack trace instead of crashing.
            Toast.makeText(activity, activity.resources.getString(CoreR.string.failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
