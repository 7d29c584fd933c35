/*
 * Opens a dialog for a tapped event that shows its name and its parameters as pretty-printed JSON,
 * with a copy action. Each click builds a new Dialog and inflates dialog_detail_analytic. It then
 * looks up the three views in order, with the same missingId pattern as the adapter. Next it sizes
 * the window, fills the text and shows the dialog. The copy action puts the same JSON string that
 * is displayed onto the clipboard and then closes the dialog.
 */
package id.co.alrozo.inhouse.network_monitor.analytic_monitor

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.GsonBuilder
import id.co.alrozo.R
import app.model3.AnalyticDataModel
import app.util.ViewFinder

class EventDetailDialogListener(
    private val activity: AnalyticMonitor
) : AnalyticAdapter.AnalyticItemListener {
    override fun onEventClick(data: AnalyticDataModel) {
        val dialog = Dialog(activity)
        // This must come before setContentView, because a window feature cannot be requested once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = activity.layoutInflater.inflate(R.layout.dialog_detail_analytic, null, false)
        var missingId = R.id.tvCopy
        val tvCopy = ViewFinder.findChildViewById(R.id.tvCopy, view) as TextView?
        if (tvCopy != null) {
            missingId = R.id.tvEvantName
            val tvEvantName = ViewFinder.findChildViewById(R.id.tvEvantName, view) as TextView?
            if (tvEvantName != null) {
                missingId = R.id.tvEventParams
                val tvEventParams = ViewFinder.findChildViewById(R.id.tvEventParams, view) as TextView?
                if (tvEventParams != null) {
                    // The dialog layout's root must be a ScrollView, or this cast throws.
                    dialog.setContentView(view as ScrollView)
                    // The width is 90% of the screen, truncated. For example, 1080 px gives 972
                    // and 1079 px gives 971.
                    val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                    // The safe call skips sizing if the dialog has no window.
                    dialog.window?.setLayout(
                        width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The window draws no background of its own around the layout.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    tvEvantName.text = "Event name: ${data.eventName}"
                    val gson = GsonBuilder()
                        .setPrettyPrinting()
                        .create()
                    // The parameters are serialized once, so the shown text and the copied text
                    // are identical. A null paramName becomes the text "null".
                    val parameterData = gson.toJson(data.paramName)
                    tvEventParams.text = parameterData

                    tvCopy.setOnClickListener {
                        val clipboard = activity
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // "responsePayload" is only the clip's label; the copied content is
                        // parameterData.
                        val clip = ClipData.newPlainText(
                            "responsePayload",
                            parameterData
                        )
                        clipboard.setPrimaryClip(clip)

                        // From API 33 on, the system shows its own copy confirmation, so the toast
                        // appears only up to S_V2.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            Toast.makeText(activity, "copied", Toast.LENGTH_SHORT).show()
                        }

                        dialog.dismiss()
                    }
                    dialog.show()
                    return
                }
            }
        }
        // This is reached only if one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
