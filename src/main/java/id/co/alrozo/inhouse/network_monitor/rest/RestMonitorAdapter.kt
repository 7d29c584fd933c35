package id.co.alrozo.inhouse.network_monitor.rest

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model3.PushNotifMonitorModel
import id.co.alrozo.inhouse.network_monitor.MonitorRowHolder
import listeners3.ClickHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The received push notifications: type and time; a tap opens the payload. */
class RestMonitorAdapter(@JvmField val itemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<MonitorRowHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: PushNotifMonitorModel)
    }

    var items: List<PushNotifMonitorModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonitorRowHolder(parent)

    override fun onBindViewHolder(holder: MonitorRowHolder, position: Int) {
        val item = items[position]
        val time = item.timestamp?.let {
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(Date(it))
        }.orEmpty()
        holder.bind("${item.typeMobile.orEmpty()}  $time\n${item.deeplink.orEmpty()}", ClickHandler(5, this, item))
    }

    override fun getItemCount() = items.size
}
