package id.co.alrozo.inhouse.network_monitor.realtime

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.inhouse.network_monitor.MonitorRowHolder

/** The messages of the selected realtime channel, oldest first, one raw message a row. */
class RealtimeAdapter : RecyclerView.Adapter<MonitorRowHolder>() {

    val items: ArrayList<String> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonitorRowHolder(parent)

    override fun onBindViewHolder(holder: MonitorRowHolder, position: Int) {
        holder.bind(items[position], null)
    }

    override fun getItemCount() = items.size
}
