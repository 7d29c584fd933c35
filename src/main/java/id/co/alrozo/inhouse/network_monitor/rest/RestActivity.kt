package id.co.alrozo.inhouse.network_monitor.rest

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener3.ClickDispatcher
import app.logs.AppLogger
import app.model3.HttpLogEntry
import id.co.alrozo.inhouse.network_monitor.MonitorScreen
import network.touch.RestScrollListener

/**
 * Lists the REST calls AppLogger recorded, newest first. Refresh reloads the log, clear empties
 * it, and a tap opens the call's details.
 */
class RestActivity : AppCompatActivity(), RestLogAdapter.OnItemClickListener {
    val items = arrayListOf<HttpLogEntry>()
    var adapter: RestLogAdapter? = null
    val layoutManager by lazy { LinearLayoutManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = MonitorScreen(this, "REST", "Clear")
        val refreshButton = TextView(this).apply { text = "Refresh" }
        screen.root.addView(refreshButton)
        val list = screen.addList(this, layoutManager)
        adapter = RestLogAdapter(this).also {
            it.items = items
            it.registerAdapterDataObserver(RestScrollListener(this))
        }
        list.adapter = adapter
        screen.actionButton.setOnClickListener(ClickDispatcher(this, 21))
        refreshButton.setOnClickListener(chatroom.ClickDispatcher(this, 18))
        setContentView(screen.root)
        refresh(this)
    }

    override fun onItemClick(entry: HttpLogEntry) {
        startActivity(Intent(this, RestDetailActivity::class.java).putExtra(RestDetailActivity.KEY_REST_DATA, entry))
    }

    companion object {
        /** Reloads the list from the log, newest call first. */
        @JvmStatic
        fun refresh(activity: RestActivity) {
            activity.items.clear()
            activity.items.addAll(AppLogger.restDataList.filterIsInstance<HttpLogEntry>().asReversed())
            activity.adapter?.notifyDataSetChanged()
        }
    }
}
