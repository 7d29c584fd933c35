package id.co.alrozo.inhouse.network_monitor.push_notification

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model3.PushMessage
import app.util.ClickHandler
import id.co.alrozo.inhouse.network_monitor.MonitorRowHolder

/** The push messages the app received: type, title and body; a tap hands the message on. */
class PushNotificationAdapter(val listener: OnItemClickListener) : RecyclerView.Adapter<MonitorRowHolder>() {

    interface OnItemClickListener {
        fun onItemClick(message: PushMessage)
    }

    var items: List<PushMessage> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonitorRowHolder(parent)

    override fun onBindViewHolder(holder: MonitorRowHolder, position: Int) {
        val message = items[position]
        holder.bind(
            "${message.type.orEmpty()}  ${message.title.orEmpty()}\n${message.body.orEmpty()}",
            ClickHandler(9, this, message)
        )
    }

    override fun getItemCount() = items.size
}
