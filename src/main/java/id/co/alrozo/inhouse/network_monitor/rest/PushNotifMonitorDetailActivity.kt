package id.co.alrozo.inhouse.network_monitor.rest

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.listener3.ClickDispatcher
import app.model3.PushNotifMonitorModel
import id.co.alrozo.inhouse.network_monitor.MonitorScreen

/** One recorded push notification: type, deeplink and payload. Copy puts the payload on the clipboard. */
class PushNotifMonitorDetailActivity : AppCompatActivity() {
    var notification: PushNotifMonitorModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notification = intent.getSerializableExtra(KEY_NOTIFICATION) as PushNotifMonitorModel?
        val screen = MonitorScreen(this, "Push notification", "Copy")
        val text = TextView(this).apply {
            setTextIsSelectable(true)
            text = notification?.let {
                "Type: ${it.typeMobile.orEmpty()}\nDeeplink: ${it.deeplink.orEmpty()}\n\n${it.payload.orEmpty()}"
            }.orEmpty()
        }
        screen.root.addView(ScrollView(this).apply { addView(text) })
        screen.actionButton.setOnClickListener(ClickDispatcher(this, 20))
        setContentView(screen.root)
    }

    companion object {
        const val KEY_NOTIFICATION = "push_notification"

        /** Copies the notification's payload to the clipboard. */
        @JvmStatic
        fun handleClick(activity: PushNotifMonitorDetailActivity) {
            val payload = activity.notification?.payload ?: return
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("payload", payload))
            Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        }
    }
}
