package overlay

import android.app.Activity
import android.content.Intent
import android.view.View
import id.co.alrozo.inhouse.network_monitor.rest.RestActivity

/**
 * The overlay's "list" button (kind 0 in the horizontal panel, 1 in the vertical one): opens the
 * list of logged REST calls.
 */
class ListStateHandler(private val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, RestActivity::class.java))
    }
}
