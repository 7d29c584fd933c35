package overlay

import android.app.Activity
import android.content.Intent
import android.view.View
import id.co.alrozo.inhouse.network_monitor.NetworkMonitorActivity

/**
 * The overlay's "default" button (kind 0 in the horizontal panel, 1 in the vertical one): opens the
 * in-house network monitor's menu over the current screen.
 */
class OverlayClickListener(private val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, NetworkMonitorActivity::class.java))
    }
}
