package id.co.alrozo.inhouse.network_monitor.rest

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model3.HttpLogEntry
import app.util.ClickHandler
import id.co.alrozo.inhouse.network_monitor.MonitorRowHolder

/** The logged REST calls, newest first: method, HTTP status and URL; a tap opens the call. */
class RestLogAdapter(val listener: OnItemClickListener) : RecyclerView.Adapter<MonitorRowHolder>() {

    interface OnItemClickListener {
        fun onItemClick(entry: HttpLogEntry)
    }

    var items: List<HttpLogEntry> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonitorRowHolder(parent)

    override fun onBindViewHolder(holder: MonitorRowHolder, position: Int) {
        val entry = items[position]
        holder.bind(
            "${entry.method.orEmpty()} ${entry.httpStatus.orEmpty()}  ${entry.requestTimestamp.orEmpty()}\n${entry.url.orEmpty()}",
            ClickHandler(11, this, entry)
        )
    }

    override fun getItemCount() = items.size
}
