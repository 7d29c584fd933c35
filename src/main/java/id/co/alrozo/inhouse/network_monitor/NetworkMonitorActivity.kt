package id.co.alrozo.inhouse.network_monitor

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import chatroom.ClickDispatcher
import id.co.alrozo.inhouse.network_monitor.analytic_monitor.AnalyticMonitor
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationActivity
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity
import id.co.alrozo.inhouse.network_monitor.rest.RestActivity

/** The in-house network monitor's menu: REST calls, realtime channels, push and analytics logs. */
class NetworkMonitorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = MonitorScreen(this, "Network monitor")
        fun entry(label: String, open: () -> Unit) {
            screen.root.addView(Button(this).apply {
                text = label
                setOnClickListener { open() }
            })
        }
        entry("REST") { startActivity(Intent(this, RestActivity::class.java)) }
        entry("Realtime") { startActivity(Intent(this, RealtimeActivity::class.java)) }
        entry("Push notification") { startActivity(Intent(this, PushNotificationActivity::class.java)) }
        screen.root.addView(Button(this).apply {
            text = "Push notification monitor"
            setOnClickListener(ClickDispatcher(this@NetworkMonitorActivity, 15))
        })
        entry("Analytics") { startActivity(Intent(this, AnalyticMonitor::class.java)) }
        setContentView(screen.root)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
