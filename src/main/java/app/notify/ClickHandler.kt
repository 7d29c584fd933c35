/*
 * A single click listener whose action is chosen by kind, with target, firstArg and secondArg cast
 * to different types in each branch, so the creator must pass the types that branch expects or the
 * click throws ClassCastException. Kind 0 copies an analytic event's parameters to the clipboard
 * as JSON. Kind 1 posts a test push notification request to the API controller's host. Any other
 * kind hands the two strings to CheckBoxGroupView.onSaveClicked.
 */
package app.notify

import app.model3.AnalyticDataModel
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import app.dataflow.CheckBoxGroupView
import binding.OpenOrderResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import id.co.alrozo.inhouse.network_monitor.analytic_monitor.AnalyticMonitor
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationActivity
import okhttp3.FormBody
import okhttp3.Request
import httpclient.ResponseCallback
import pushnotification.PushNotificationCallback
import pushdata.PushNotificationData

class ClickHandler(
    val target: KeyEvent.Callback,
    val firstArg: Any,
    val secondArg: Any,
    val kind: Int,
) :  View.OnClickListener {

    override fun onClick(view: android.view.View) {
        // Any kind other than 0 or 1, negative values included, falls to the else branch.
        when (kind) {
            0 -> {
                val dialog = target as Dialog
                val monitor = firstArg as AnalyticMonitor
                val data = secondArg as AnalyticDataModel
                dialog.dismiss()
                // Only paramName is serialized, so the copied text holds the event's parameters
                // and not the rest of the model.
                val json = Gson().toJson(data.paramName)
                val clipboard = monitor.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("analytic", json.toString()))
                Toast.makeText(monitor, "Coppied to clipboard", Toast.LENGTH_SHORT).show()
            }
            // The sheet is dismissed before the request is built, so it closes even if the request
            // later fails.
            1 -> {
                val bottomSheetDialog = target as BottomSheetDialog
                val activity = firstArg as PushNotificationActivity
                val bindingBottomSheet = secondArg as OpenOrderResponse
                bottomSheetDialog.dismiss()
                val apiController = activity.apiController
                // toString on a null field yields the text "null", which is then sent as the form
                // value rather than being left out.
                val fcm = PushNotificationData.fcmToken.toString()
                val hashEmail = PushNotificationData.hashEmail.toString()
                // The type is whatever the user typed in the sheet's input, sent unchecked.
                val type = bindingBottomSheet.typeInput.text.toString()
                val userId = PushNotificationData.userId.toString()
                val callback = PushNotificationCallback(activity)
                // Sends a test push notification of the entered type
                val builder = FormBody.Builder()
                builder.add("fcm", fcm)
                builder.add("hashemail", hashEmail)
                builder.add("type", type)
                builder.add("user_id", userId)
                val body = builder.build()
                // The URL is https plus the controller's current host, read at click time.
                val request = Request.Builder().method("POST", body)
                    .url("https://" + apiController.host + "/testpushnotif").build()
                // enqueue runs the call asynchronously on OkHttp's threads, and ResponseCallback
                // passes the outcome on to PushNotificationCallback.
                FirebasePerfOkHttpClient.enqueue(apiController.client.newCall(request), ResponseCallback(callback))
            }
            else -> CheckBoxGroupView.onSaveClicked(
                target as CheckBoxGroupView,
                firstArg as String,
                secondArg as String,
            )
        }
    }
}
