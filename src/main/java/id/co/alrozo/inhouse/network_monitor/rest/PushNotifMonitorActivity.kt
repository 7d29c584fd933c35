package id.co.alrozo.inhouse.network_monitor.rest

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logs.AppLogger
import app.model3.PushNotifMonitorModel
import chatroom.ClickDispatcher
import id.co.alrozo.inhouse.network_monitor.MonitorScreen
import network.touch.PushNotifScrollListener

/**
 * Lists the push notifications AppLogger recorded, newest first; clear empties the log, and a tap
 * opens the notification's payload.
 */
class PushNotifMonitorActivity : AppCompatActivity(), RestMonitorAdapter.OnItemClickListener {
    @JvmField
    val notifications = arrayListOf<PushNotifMonitorModel>()

    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null

    val layoutManager by lazy { LinearLayoutManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = MonitorScreen(this, "Push notification monitor", "Clear")
        val list = screen.addList(this, layoutManager)
        val monitorAdapter = RestMonitorAdapter(this)
        monitorAdapter.items = notifications
        monitorAdapter.registerAdapterDataObserver(PushNotifScrollListener(this))
        adapter = monitorAdapter
        list.adapter = monitorAdapter
        screen.actionButton.setOnClickListener(ClickDispatcher(this, 17))
        setContentView(screen.root)
    }

    override fun onResume() {
        super.onResume()
        notifications.clear()
        notifications.addAll(AppLogger.channelList.asReversed())
        adapter?.notifyDataSetChanged()
    }

    override fun onItemClick(item: PushNotifMonitorModel) {
        startActivity(
            Intent(this, PushNotifMonitorDetailActivity::class.java)
                .putExtra(PushNotifMonitorDetailActivity.KEY_NOTIFICATION, item)
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
